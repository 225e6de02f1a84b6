/*
 * A set of geometries held by one native object, as Geometry.Intersection, Geometry.Union and
 * Polygon.CutByPolyline return it. The native side fills mNative; everything else is Geometry's.
 */
package mapwork.swift.geometry;

public class GeometryCollection extends Geometry {
}

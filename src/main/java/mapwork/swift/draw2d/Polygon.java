/*
 * Closed shape that reuses the point handling from Line but reports Polygon as its type.
 */
package mapwork.swift.draw2d;

public class Polygon extends Line {
	private static native int initPolygon();
	
	public Polygon()
	{
		super();
		mNative = initPolygon();
	}
	
	public ElementType GetType()
	{
		return ElementType.Polygon;
	}
}

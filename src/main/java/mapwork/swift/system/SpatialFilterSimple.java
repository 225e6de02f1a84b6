/*
 * Shared parent of the single-geometry filters; adds no members to SpatialFilter.
 */
package mapwork.swift.system;

public class SpatialFilterSimple extends SpatialFilter{
}

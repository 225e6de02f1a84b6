/*
 * Marks raster data sets; adds nothing to DataSet beyond its type.
 */
package mapwork.swift.system;

public class RasterDataSet extends DataSet {
}

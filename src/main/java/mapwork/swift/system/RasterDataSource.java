/*
 * Marks raster data sources; adds no members to DataSource.
 */
package mapwork.swift.system;

public class RasterDataSource extends DataSource {
}

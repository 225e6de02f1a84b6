/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: builds a data source
 * from Parameters with a known DRIVER and a DIR; GDAL gives a raster data source, the others a
 * feature data source.
 */
package swiftjni;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.DataSource;
import mapwork.swift.system.DataSourceFactory;
import mapwork.swift.system.Parameters;

@Implements(value = DataSourceFactory.class, isInAndroidSdk = false)
public class ShadowDataSourceFactory {
	private static final List<String> DRIVERS = List.of("SHAPE", "DXF", "GDAL", "OOG", "KVR", "KSP");

	@Implementation
	protected static DataSource createDataSource(Parameters parameters) {
		Map<String, Object> values = new LinkedHashMap<>();
		ShadowParameters.of(parameters).forEach((key, data) -> values.put(key, ShadowParameters.value(data)));
		if (!DRIVERS.contains(String.valueOf(values.get("DRIVER"))) || !(values.get("DIR") instanceof String)) {
			return null;
		}
		ShadowDataSource.Source s = new ShadowDataSource.Source(values);
		return Handles.wrap(s.type(), s);
	}
}

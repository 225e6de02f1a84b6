/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a data source is the
 * Java values of its parameters (DRIVER, DIR, EXT...), the tables it has opened by name, and its
 * edit session (kept here, run by ShadowFeatureDataSource). It opens, creates and deletes data sets
 * through DataFiles.
 */
package swiftjni;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.DataSet;
import mapwork.swift.system.DataSource;
import mapwork.swift.system.FeatureDataSource;
import mapwork.swift.system.Parameters;
import mapwork.swift.system.RasterDataSource;
import mapwork.swift.system.data.Data;
import swiftjni.ShadowDataSet.Row;
import swiftjni.ShadowDataSet.Table;

@Implements(value = DataSource.class, isInAndroidSdk = false)
public class ShadowDataSource {
	static final class Source {
		final Map<String, Object> params;
		final String driver, dir;
		final Map<String, Table> tables = new ConcurrentHashMap<>();
		boolean editing;
		Snap saved, before;
		final Deque<Snap[]> done = new ArrayDeque<>(), undone = new ArrayDeque<>();

		Source(Map<String, Object> params) {
			this.params = params;
			driver = (String) params.get("DRIVER");
			dir = (String) params.get("DIR");
		}

		Class<? extends DataSource> type() {
			return "GDAL".equals(driver) ? RasterDataSource.class : FeatureDataSource.class;
		}

		/** A table first opened while editing joins the rows kept as saved and before the operation. */
		Table open(String name) {
			return name == null ? null : tables.computeIfAbsent(name, n -> {
				Table t = DataFiles.read(this, n);
				for (Snap snap : new Snap[] { saved, before }) {
					if (t != null && snap != null) {
						snap.put(t, new ArrayList<>(t.rows));
					}
				}
				return t;
			});
		}

		boolean write() {
			boolean ok = true;
			for (Table t : tables.values()) {
				ok &= DataFiles.write(t);
			}
			return ok;
		}
	}

	/** The rows of each table of a source at one moment. */
	@SuppressWarnings("serial")
	static final class Snap extends HashMap<Table, List<Row>> {
		Snap(Source s) {
			s.tables.values().forEach(t -> put(t, new ArrayList<>(t.rows)));
		}

		void restore() {
			forEach((t, rows) -> t.rows = new CopyOnWriteArrayList<>(rows));
		}
	}

	@Implementation
	protected static DataSet openDataSet(int source, String name) {
		Source s = Handles.get(source);
		Table t = s == null ? null : s.open(name);
		return t == null ? null : Handles.wrap(t.type(), t);
	}

	/** NAME, GEOTYPE (a geometry code), and one field per other key, typed by its value. */
	@Implementation
	protected static int createDataSet(int source, Parameters parameters) {
		Source s = Handles.get(source);
		Map<String, Data> p = ShadowParameters.of(parameters);
		if (s == null || !(ShadowParameters.value(p.get("NAME")) instanceof String name)
				|| DataFiles.exts(s.driver).isEmpty() || s.open(name) != null) {
			return 0;
		}
		Table t = new Table(s, name);
		p.forEach((key, data) -> {
			Object v = ShadowParameters.value(data);
			if (key.equals("GEOTYPE") && v instanceof Integer code) {
				t.geoType = code;
			} else if (!key.equals("NAME") && !key.equals("GEOTYPE") && v != null) {
				t.fieldNames.add(key);
				t.fieldTypes.add(v instanceof Integer ? 1 : v instanceof Double ? 2 : 3);
			}
		});
		if (!DataFiles.write(t)) {
			return 0;
		}
		s.tables.put(name, t);
		return 1;
	}

	@Implementation
	protected static int deleteDataSet(int source, String name) {
		Source s = Handles.get(source);
		if (s == null || name == null) {
			return 0;
		}
		s.tables.remove(name);
		boolean deleted = false;
		for (String ext : DataFiles.exts(s.driver)) {
			deleted |= new File(s.dir, name + ext).delete();
		}
		return deleted ? 1 : 0;
	}

	@Implementation
	protected static Parameters getParameters(int source) {
		Source s = Handles.get(source);
		if (s == null) {
			return null;
		}
		Map<String, Data> copy = new LinkedHashMap<>();
		s.params.forEach((key, value) -> copy.put(key, ShadowParameters.data(value)));
		return Handles.wrap(Parameters.class, copy);
	}
}

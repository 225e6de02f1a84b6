/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a feature is its own
 * copy of a record (values by field index, a JTS geometry) and the row of its table it stands for.
 * Save writes the copy into the table and Delete takes the row out, both only while the data
 * source is editing.
 */
package swiftjni;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.geometry.Geometry;
import mapwork.swift.system.Feature;
import mapwork.swift.system.FeatureDataSet;
import mapwork.swift.system.data.Data;
import swiftjni.ShadowDataSet.Row;
import swiftjni.ShadowDataSet.Table;

@Implements(value = Feature.class, isInAndroidSdk = false)
public class ShadowFeature {
	static final class State {
		final Table table;
		Row row;
		final Object[] values;
		org.locationtech.jts.geom.Geometry geometry;

		State(Table table, Row row) {
			this.table = table;
			this.row = row;
			values = row == null ? new Object[table.fieldNames.size()] : row.values.clone();
			geometry = row == null ? null : row.geometry;
		}

		boolean has(int field) {
			return field >= 0 && field < values.length;
		}
	}

	private static State editable(int feature) {
		State f = Handles.get(feature);
		return f != null && f.table.source.editing ? f : null;
	}

	@Implementation
	protected static Data getFieldValue(int feature, int field) {
		State f = Handles.get(feature);
		return f == null || !f.has(field) ? null : ShadowParameters.data(f.values[field]);
	}

	@Implementation
	protected static void setFieldValue(int feature, int field, Data data) {
		State f = Handles.get(feature);
		if (f != null && f.has(field)) {
			f.values[field] = DataFiles.coerce(ShadowParameters.value(data), f.table.fieldTypes.get(field));
		}
	}

	@Implementation
	protected static void delete(int feature) {
		State f = editable(feature);
		if (f != null) {
			f.table.rows.remove(f.row);
		}
	}

	@Implementation
	protected static void save(int feature) {
		State f = editable(feature);
		if (f != null) {
			Row r = new Row(f.values.clone(), f.geometry, f.row);
			List<Row> rows = f.table.rows;
			int i = rows.indexOf(f.row);
			if (i >= 0) {
				rows.set(i, r);
			} else {
				rows.add(r);
			}
			f.row = r;
		}
	}

	@Implementation
	protected static Geometry getGeometry(int feature) {
		State f = Handles.get(feature);
		return f == null || f.geometry == null ? null : ShadowGeometry.fromJts(f.geometry);
	}

	@Implementation
	protected static void setGeometry(int feature, Geometry geometry) {
		State f = Handles.get(feature);
		if (f != null) {
			f.geometry = geometry == null ? null : ShadowGeometry.toJts(geometry);
		}
	}

	@Implementation
	protected static FeatureDataSet getDataSet(int feature) {
		State f = Handles.get(feature);
		return f == null ? null : (FeatureDataSet) Handles.wrap(f.table.type(), f.table);
	}
}

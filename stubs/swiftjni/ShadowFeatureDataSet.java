/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a feature data set's
 * fields, features, coordinate system (from its .prj WKT) and search, which keeps the rows that
 * pass both the query filter and the spatial filter (a missing filter passes every row).
 */
package swiftjni;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.coordinatesystem.CoordinateReferenceSystem;
import mapwork.swift.coordinatesystem.WktObject;
import mapwork.swift.system.Feature;
import mapwork.swift.system.FeatureCursor;
import mapwork.swift.system.FeatureDataSet;
import mapwork.swift.system.QueryFilter;
import mapwork.swift.system.SpatialFilter;
import swiftjni.ShadowDataSet.Row;
import swiftjni.ShadowDataSet.Table;

/**
 * Reads fields, counts and new features from the set's in-memory Table. Search tests every row
 * with the query filter's row test and the spatial filter's geometry test, and a row without
 * geometry fails any spatial filter. An unknown handle gives null, 0 or -1.
 */
@Implements(value = FeatureDataSet.class, isInAndroidSdk = false)
public class ShadowFeatureDataSet {
	@Implementation
	protected static Feature newFeature(int dataSet) {
		Table t = Handles.get(dataSet);
		return t == null ? null : Handles.wrap(Feature.class, new ShadowFeature.State(t, null));
	}

	@Implementation
	protected static int getFeatureCount(int dataSet) {
		Table t = Handles.get(dataSet);
		return t == null ? 0 : t.rows.size();
	}

	@Implementation
	protected static FeatureCursor search(int dataSet, QueryFilter queryFilter, SpatialFilter spatialFilter) {
		Table t = Handles.get(dataSet);
		if (t == null) {
			return null;
		}
		BiPredicate<Table, Row> query = Handles.stateOf(queryFilter);
		Predicate<org.locationtech.jts.geom.Geometry> where = Handles.stateOf(spatialFilter);
		List<Row> found = new ArrayList<>();
		for (Row r : t.rows) {
			if ((query == null || query.test(t, r)) && (where == null || r.geometry != null && where.test(r.geometry))) {
				found.add(r);
			}
		}
		return Handles.wrap(FeatureCursor.class, new ShadowFeatureCursor.State(t, found));
	}

	@Implementation
	protected static int getFieldCount(int dataSet) {
		Table t = Handles.get(dataSet);
		return t == null ? 0 : t.fieldNames.size();
	}

	@Implementation
	protected static int getFieldIndex(int dataSet, String name) {
		Table t = Handles.get(dataSet);
		return t == null ? -1 : t.field(name);
	}

	@Implementation
	protected static String getFieldName(int dataSet, int field) {
		Table t = Handles.get(dataSet);
		return t == null || field < 0 || field >= t.fieldNames.size() ? null : t.fieldNames.get(field);
	}

	@Implementation
	protected static int getFieldType(int dataSet, int field) {
		Table t = Handles.get(dataSet);
		return t == null || field < 0 || field >= t.fieldTypes.size() ? 0 : t.fieldTypes.get(field);
	}

	@Implementation
	protected static CoordinateReferenceSystem getCoordinateReferenceSystem(int dataSet) {
		Table t = Handles.get(dataSet);
		return t != null && t.wkt != null && WktObject.FromWKT(t.wkt) instanceof CoordinateReferenceSystem c ? c : null;
	}
}

/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a data set is a Table
 * kept by its data source (fields and feature rows with JTS geometries; a raster's pixels and
 * placement; an OOG set's own geometry parts). DataSet's natives name it and make its layer.
 */
package swiftjni;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.linuxense.javadbf.DBFField;

import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.DataSet;
import mapwork.swift.system.DataSource;
import mapwork.swift.system.FeatureDataSet;
import mapwork.swift.system.FeatureDataSetOOG;
import mapwork.swift.system.Layer;
import mapwork.swift.system.Parameters;
import mapwork.swift.system.RasterDataSet;

@Implements(value = DataSet.class, isInAndroidSdk = false)
public class ShadowDataSet {
	/**
	 * One version of a feature record; never changed in place, so a copy of a row list is a
	 * snapshot. Rows of one record are equal: a save puts a new row in the place of the old one.
	 */
	static final class Row {
		final Object[] values;
		final Geometry geometry;
		final Object record;

		Row(Object[] values, Geometry geometry) {
			this(values, geometry, null);
		}

		Row(Object[] values, Geometry geometry, Row of) {
			this.values = values;
			this.geometry = geometry;
			record = of == null ? new Object() : of.record;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Row r && r.record == record;
		}

		@Override
		public int hashCode() {
			return record.hashCode();
		}
	}

	static final class Table {
		final ShadowDataSource.Source source;
		final String name;
		int geoType;
		final List<String> fieldNames = new ArrayList<>();
		final List<Integer> fieldTypes = new ArrayList<>();
		/** A shapefile's .dbf fields as read, so a save keeps their widths and decimals. */
		DBFField[] dbf;
		volatile List<Row> rows = new CopyOnWriteArrayList<>();
		final List<Geometry> parts = new CopyOnWriteArrayList<>();
		String wkt, desc = "";
		int[] pixels;
		int width, height;
		Envelope placement;

		Table(ShadowDataSource.Source source, String name) {
			this.source = source;
			this.name = name;
		}

		Class<? extends DataSet> type() {
			return pixels != null ? RasterDataSet.class
					: "OOG".equals(source.driver) ? FeatureDataSetOOG.class : FeatureDataSet.class;
		}

		int field(String field) {
			for (int i = 0; i < fieldNames.size(); i++) {
				if (fieldNames.get(i).equalsIgnoreCase(field)) {
					return i;
				}
			}
			return -1;
		}

		Envelope extent() {
			if (pixels != null) {
				return placement;
			}
			Envelope e = new Envelope();
			for (Row r : rows) {
				if (r.geometry != null) {
					e.expandToInclude(r.geometry.getEnvelopeInternal());
				}
			}
			parts.forEach(p -> e.expandToInclude(p.getEnvelopeInternal()));
			return e;
		}
	}

	@Implementation
	protected static Layer createLayer(int dataSet, Parameters parameters) {
		Table t = Handles.get(dataSet);
		ShadowLayer.State s = t == null ? null : new ShadowLayer.State(t);
		return s == null ? null : Handles.wrap(s.type(), s);
	}

	@Implementation
	protected static DataSource getDataSource(int dataSet) {
		Table t = Handles.get(dataSet);
		return t == null ? null : Handles.wrap(t.source.type(), t.source);
	}

	@Implementation
	protected static String getName(int dataSet) {
		Table t = Handles.get(dataSet);
		return t == null ? null : t.name;
	}

	/** The raster's pixels, ARGB row by row (width GetRasterXSize), or null for a set that is no raster. */
	public static int[] rasterPixels(DataSet dataSet) {
		return Handles.stateOf(dataSet) instanceof Table t ? t.pixels : null;
	}
}

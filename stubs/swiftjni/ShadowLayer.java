/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a layer's state is
 * its data set's table and its settings (name, visibility, scale range, and for a feature layer
 * render, query filter and labels, kept by ShadowFeatureLayer); its envelope is the data's extent.
 */
package swiftjni;

import org.locationtech.jts.geom.Envelope;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.draw2d.Paint;
import mapwork.swift.geometry.Rectangle;
import mapwork.swift.system.DataSet;
import mapwork.swift.system.FeatureLabelRender;
import mapwork.swift.system.FeatureLayer;
import mapwork.swift.system.FeatureRender;
import mapwork.swift.system.FeatureRenderSimple;
import mapwork.swift.system.Layer;
import mapwork.swift.system.QueryFilter;
import mapwork.swift.system.RasterLayer;
import swiftjni.ShadowDataSet.Table;

@Implements(value = Layer.class, isInAndroidSdk = false)
public class ShadowLayer {
	static final class State {
		final Table table;
		String name, labelExpression;
		boolean visible = true;
		double scaleMin, scaleMax, labelScaleMin, labelScaleMax;
		int labelWeight;
		FeatureRender render;
		QueryFilter filter;
		FeatureLabelRender[] labelRenders = new FeatureLabelRender[3];

		State(Table table) {
			this.table = table;
			name = table.name;
			if (table.pixels == null) {
				FeatureRenderSimple simple = new FeatureRenderSimple();
				simple.SetPaint(new Paint());
				render = simple;
			}
		}

		Class<? extends Layer> type() {
			return table.pixels == null ? FeatureLayer.class : RasterLayer.class;
		}
	}

	@Implementation
	protected static DataSet getDataset(int layer) {
		State s = Handles.get(layer);
		return s == null ? null : Handles.wrap(s.table.type(), s.table);
	}

	/** The data's extent as a new Rectangle; the empty Rectangle() when there is none. */
	@Implementation
	protected static Rectangle getEnvelope(int layer) {
		State s = Handles.get(layer);
		Envelope e = s == null ? null : s.table.extent();
		return e == null || e.isNull() ? new Rectangle() : new Rectangle(e.getMinX(), e.getMaxY(), e.getMaxX(), e.getMinY());
	}

	@Implementation
	protected static String getName(int layer) {
		State s = Handles.get(layer);
		return s == null ? null : s.name;
	}

	@Implementation
	protected static void setName(int layer, String name) {
		State s = Handles.get(layer);
		if (s != null) {
			s.name = name;
		}
	}

	@Implementation
	protected static void setVisible(int layer, int visible) {
		State s = Handles.get(layer);
		if (s != null) {
			s.visible = visible == 1;
		}
	}

	@Implementation
	protected static int getVisible(int layer) {
		State s = Handles.get(layer);
		return s != null && s.visible ? 1 : 0;
	}

	@Implementation
	protected static void setVisibleScaleMin(int layer, double scale) {
		State s = Handles.get(layer);
		if (s != null) {
			s.scaleMin = scale;
		}
	}

	@Implementation
	protected static double getVisibleScaleMin(int layer) {
		State s = Handles.get(layer);
		return s == null ? 0 : s.scaleMin;
	}

	@Implementation
	protected static void setVisibleScaleMax(int layer, double scale) {
		State s = Handles.get(layer);
		if (s != null) {
			s.scaleMax = scale;
		}
	}

	@Implementation
	protected static double getVisibleScaleMax(int layer) {
		State s = Handles.get(layer);
		return s == null ? 0 : s.scaleMax;
	}
}

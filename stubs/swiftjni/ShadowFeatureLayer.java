/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a feature layer's
 * render (a simple render with a default Paint until one is set), query filter and label settings,
 * kept in its ShadowLayer.State; setters that answer an object answer the one they replace.
 */
package swiftjni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.FeatureLabelRender;
import mapwork.swift.system.FeatureLayer;
import mapwork.swift.system.FeatureLineLabelRender;
import mapwork.swift.system.FeaturePointLabelRender;
import mapwork.swift.system.FeaturePolygonLabelRender;
import mapwork.swift.system.FeatureRender;
import mapwork.swift.system.QueryFilter;
import swiftjni.ShadowLayer.State;

/**
 * Reads and writes a feature layer's fields in its ShadowLayer.State, and takes the geometry type
 * from the layer's table. The six label render calls share one helper over an array indexed by
 * kind. With an unknown handle, getters answer null or 0 and setters do nothing.
 */
@Implements(value = FeatureLayer.class, isInAndroidSdk = false)
public class ShadowFeatureLayer {
	@Implementation
	protected static int getGeometryType(int layer) {
		State s = Handles.get(layer);
		return s == null ? 0 : s.table.geoType;
	}

	@Implementation
	protected static FeatureRender getRender(int layer) {
		State s = Handles.get(layer);
		return s == null ? null : s.render;
	}

	@Implementation
	protected static FeatureRender setRender(int layer, FeatureRender render) {
		State s = Handles.get(layer);
		if (s == null) {
			return null;
		}
		FeatureRender old = s.render;
		s.render = render;
		return old;
	}

	@Implementation
	protected static QueryFilter getQueryFilter(int layer) {
		State s = Handles.get(layer);
		return s == null ? null : s.filter;
	}

	@Implementation
	protected static QueryFilter setQueryFilter(int layer, QueryFilter filter) {
		State s = Handles.get(layer);
		if (s == null) {
			return null;
		}
		QueryFilter old = s.filter;
		s.filter = filter;
		return old;
	}

	@Implementation
	protected static void setLabelExpression(int layer, String expression) {
		State s = Handles.get(layer);
		if (s != null) {
			s.labelExpression = expression;
		}
	}

	@Implementation
	protected static String getLabelExpression(int layer) {
		State s = Handles.get(layer);
		return s == null ? null : s.labelExpression;
	}

	@Implementation
	protected static void setLabelWeight(int layer, int weight) {
		State s = Handles.get(layer);
		if (s != null) {
			s.labelWeight = weight;
		}
	}

	@Implementation
	protected static int getLabelWeight(int layer) {
		State s = Handles.get(layer);
		return s == null ? 0 : s.labelWeight;
	}

	@Implementation
	protected static void setLabelVisibleScaleMin(int layer, double scale) {
		State s = Handles.get(layer);
		if (s != null) {
			s.labelScaleMin = scale;
		}
	}

	@Implementation
	protected static double getLabelVisibleScaleMin(int layer) {
		State s = Handles.get(layer);
		return s == null ? 0 : s.labelScaleMin;
	}

	@Implementation
	protected static void setLabelVisibleScaleMax(int layer, double scale) {
		State s = Handles.get(layer);
		if (s != null) {
			s.labelScaleMax = scale;
		}
	}

	@Implementation
	protected static double getLabelVisibleScaleMax(int layer) {
		State s = Handles.get(layer);
		return s == null ? 0 : s.labelScaleMax;
	}

	/** Sets label render number kind (0 point, 1 line, 2 polygon), answering the one it replaces. */
	private static <T extends FeatureLabelRender> T label(int layer, int kind, T render, boolean set) {
		State s = Handles.get(layer);
		if (s == null) {
			return null;
		}
		@SuppressWarnings("unchecked")
		T old = (T) s.labelRenders[kind];
		if (set) {
			s.labelRenders[kind] = render;
		}
		return old;
	}

	@Implementation
	protected static FeaturePointLabelRender setPointLabelRender(int layer, FeaturePointLabelRender render) {
		return label(layer, 0, render, true);
	}

	@Implementation
	protected static FeatureLineLabelRender setLineLabelRender(int layer, FeatureLineLabelRender render) {
		return label(layer, 1, render, true);
	}

	@Implementation
	protected static FeaturePolygonLabelRender setPolygonLabelRender(int layer, FeaturePolygonLabelRender render) {
		return label(layer, 2, render, true);
	}

	@Implementation
	protected static FeaturePointLabelRender getPointLabelRender(int layer) {
		return label(layer, 0, null, false);
	}

	@Implementation
	protected static FeatureLineLabelRender getLineLabelRender(int layer) {
		return label(layer, 1, null, false);
	}

	@Implementation
	protected static FeaturePolygonLabelRender getPolygonLabelRender(int layer) {
		return label(layer, 2, null, false);
	}
}

/*
 * A layer of features that uses the handle inherited from Layer. It decodes the native geometry
 * type and gets or sets the symbol renderer, the query filter and the label settings: expression,
 * weight, visible scale range and one label renderer for each geometry kind. Setters hand the Java
 * wrapper to native code, and getters return wrappers that the native side builds. Geometry codes
 * use the same 1 to 4 numbering as FeatureDataSetOOG.Clear, plus 5 for rectangles.
 */
package mapwork.swift.system;

import mapwork.swift.geometry.GeometryDefine;

public class FeatureLayer extends Layer
{
	 //------------------------------- 构造函数	-------------------------------------------------------------
	 //------------------------------- 函数 	-------------------------------------------------------------
	 @Override
	 public LayerType GetType()
	 {
		    // A fixed answer from this class, not from native code, so every FeatureLayer reports
		    // LTFeature.
		    return LayerType.LTFeature;
	 }
	 public GeometryDefine.KGeometryType GetGeometryType(){
		 // Decoding: 1 is KGTPoint, 2 KGTPolyline, 3 KGTPolygon, 4 KGTMultiPoint and 5
		 // KGTRectangle. For example, a native code of 0 or 9 yields KGTUnknown.
		 int igeotype =  getGeometryType(mNative);
		 switch (igeotype) {
		case 1:
			return GeometryDefine.KGeometryType.KGTPoint;
		case 2:
			return GeometryDefine.KGeometryType.KGTPolyline;
		case 3:
			return GeometryDefine.KGeometryType.KGTPolygon;
		case 4:
			return GeometryDefine.KGeometryType.KGTMultiPoint;
		case 5:
			return GeometryDefine.KGeometryType.KGTRectangle;
		default:
			return GeometryDefine.KGeometryType.KGTUnknown;
		}
	 }
	 // 要素渲染对象
	public FeatureRender GetRender(){
		return  getRender(mNative);
	}
	public void SetRender(FeatureRender fr){
		 // The native setter returns a FeatureRender, which this method drops.
		 setRender(mNative, fr);
	}
	// 要素查询对象
	public QueryFilter GetQueryFilter(){
		 return getQueryFilter(mNative);
	}
	public QueryFilter SetQueryFilter(QueryFilter qf){
		// Unlike SetRender, this passes on whatever QueryFilter the native setter returns.
		return  setQueryFilter(mNative, qf);
	}
	//设置要素注记表达式
	public void SetLabelExpression(String expression){
		 setLabelExpression(mNative, expression);
	}
	// 获取要素注记表达式
	public String GetLabelExpression(){
		return  getLabelExpression(mNative);
	}
	//设置要素注记权重
	public void SetLabelWeight(int weight){
		 // The weight is forwarded unchanged; Java applies no range rule.
		 setLabelWeight(mNative, weight);
	}
	// 获取要素注记权重
	public int GetLabelWeight(){
		return  getLabelWeight(mNative);
	}
	//  设置要素图层注记最小可见比例尺
	public void SetLabelVisibleScaleMin(double dscalemin){
		 // The minimum and maximum scales are set separately, and no check in Java keeps the
		 // minimum below the maximum.
		 setLabelVisibleScaleMin(mNative, dscalemin);
	}
	// 获取要素图层注记最小可见比例尺
	public double GetLabelVisibleScaleMin(){
		return  getLabelVisibleScaleMin(mNative);
	}
	// 设置要素图层注记最大可见比例尺
	public void SetLabelVisibleScaleMax(double dscalemax){
		 setLabelVisibleScaleMax(mNative, dscalemax);
	}
	// 获取要素图层注记最大可见比例尺
	public double GetLabelVisibleScaleMax(){
		return  getLabelVisibleScaleMax(mNative);
	}
	// 设置要素点注记渲染
	public void SetFeaturePointLabelRender(FeaturePointLabelRender fplr){
		 // The native setter returns a label renderer, which is dropped here, as it is in the line
		 // and polygon setters.
		 setPointLabelRender(mNative, fplr);
	}
	// 设置要素线注记渲染
	public void SetFeatureLineLabelRender(FeatureLineLabelRender flLabelRender){
		 setLineLabelRender(mNative, flLabelRender);
	}
	// 设置要素面注记渲染
	public void SetFeaturePolygonLabelRender(FeaturePolygonLabelRender fpolygonLabelRender){
		 setPolygonLabelRender(mNative, fpolygonLabelRender);
	}
	// 获取要素点注记渲染
	public FeaturePointLabelRender GetFeaturePointLabelRender(){
		// Every call asks native code again, because this class keeps no copy of the renderer.
		return  getPointLabelRender(mNative);
	}
	// 获取要素线注记渲染
	public FeatureLineLabelRender GetFeatureLineLabelRender(){
		return  getLineLabelRender(mNative);
	}
	// 获取要素面注记渲染
	public  FeaturePolygonLabelRender GetFeaturePolygonLabelRender(){
		return getPolygonLabelRender(mNative);
	}
	 //------------------------------- 属性 	-------------------------------------------------------------

	 //------------------------------- JNI  	-------------------------------------------------------------
	private native static FeatureRender getRender(int swiftFeatureLayerNative);
	private native static FeatureRender setRender(int swiftFeatureLayerNative,FeatureRender fsymbolrender);
	private native static QueryFilter getQueryFilter(int swiftFeatureLayerNative);
	private native static QueryFilter setQueryFilter(int swiftFeatureLayerNative,QueryFilter qf);
	private native static void setLabelExpression(int swiftFeatureLayerNative,String expression);
	private native static String getLabelExpression(int swiftFeatureLayerNative);
	private native static void setLabelWeight(int swiftFeatureLayerNative,int weight);
	private native static int getLabelWeight(int swiftFeatureLayerNative);
	private native static void setLabelVisibleScaleMin(int swiftFeatureLayerNative,double dscalemin);
	private native static double getLabelVisibleScaleMin(int swiftFeatureLayerNative);
	private native static void setLabelVisibleScaleMax(int swiftFeatureLayerNative,double dscalemax);
	private native static double getLabelVisibleScaleMax(int swiftFeatureLayerNative);
	private native static FeaturePointLabelRender setPointLabelRender(int swiftFeatureLayerNative,FeaturePointLabelRender featurepointlabelrender);
	private native static FeatureLineLabelRender setLineLabelRender(int swiftFeatureLayerNative,FeatureLineLabelRender featurelinelabelrender);
	private native static FeaturePolygonLabelRender setPolygonLabelRender(int swiftFeatureLayerNative,FeaturePolygonLabelRender featurepolygonlabelrender);
	private native static FeaturePointLabelRender getPointLabelRender(int swiftFeatureLayerNative);
	private native static FeatureLineLabelRender getLineLabelRender(int swiftFeatureLayerNative);
	private native static FeaturePolygonLabelRender getPolygonLabelRender(int swiftFeatureLayerNative);
	private native static int getGeometryType(int swiftFeatureLayerNative);
	 //------------------------------- 字段 	-------------------------------------------------------------
}

/*
 * Polygon label renderer with no settings of its own. The constructor stores the handle from
 * initPolygonLabelRender in the inherited mNative. GetType reports FLRTPolygonLabelRender, and
 * release works through FeatureLabelRender's Destory or finalizer.
 */
package mapwork.swift.system;

public class FeaturePolygonLabelRender extends FeatureLabelRender
{
	 //------------------------------- 构造函数	-------------------------------------------------------------
	 public FeaturePolygonLabelRender()
	 {
		 // The native handle is created here, and it is what SetFeaturePolygonLabelRender later
		 // passes to the layer.
		 mNative =  initPolygonLabelRender();
	 }
	 //------------------------------- 定义 	-------------------------------------------------------------
	 
	 //------------------------------- 函数 	-------------------------------------------------------------
	 
	 //------------------------------- 属性 	-------------------------------------------------------------
	 @Override
	 public FeatureLabelRenderType GetType()
	 {
		 return FeatureLabelRenderType.FLRTPolygonLabelRender;
	 }
	 //------------------------------- JNI  	-------------------------------------------------------------
	 private native static int initPolygonLabelRender();
	 //------------------------------- 字段 	-------------------------------------------------------------
}

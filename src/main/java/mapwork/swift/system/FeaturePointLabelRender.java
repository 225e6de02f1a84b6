/*
 * Point label renderer with no settings of its own. The constructor gets a native handle from
 * initPointLabelRender and stores it in the inherited mNative. GetType reports
 * FLRTPointLabelRender so code holding the base type can identify it, and release works through
 * FeatureLabelRender's Destory or finalizer.
 */
package mapwork.swift.system;

public class FeaturePointLabelRender extends FeatureLabelRender
{
	 //------------------------------- 构造函数	-------------------------------------------------------------
	 public FeaturePointLabelRender(){
		 // The native handle is created here, and it is what SetFeaturePointLabelRender later
		 // passes to the layer.
		 mNative = initPointLabelRender();
	 }
	 //------------------------------- 定义 	-------------------------------------------------------------
	 
	 //------------------------------- 函数 	-------------------------------------------------------------
	 @Override
	 public FeatureLabelRenderType GetType()
	 {
		 return FeatureLabelRenderType.FLRTPointLabelRender;
	 }
	 //------------------------------- 属性 	-------------------------------------------------------------
	 
	 //------------------------------- JNI  	-------------------------------------------------------------
	 private native static int initPointLabelRender();
	 //------------------------------- 字段 	-------------------------------------------------------------
	 
}

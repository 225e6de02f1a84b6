/*
 * Base wrapper for the label renderers that FeatureLayer accepts. It owns the native handle and
 * the release logic, while subclasses set the handle in their constructors and override GetType.
 * The base never assigns mNative, so a plain instance keeps Java's default of 0 and reports
 * FLRTUnknown.
 */
package mapwork.swift.system;

public class FeatureLabelRender {
	 //------------------------------- 定义 	-------------------------------------------------------------

	 public enum  FeatureLabelRenderType
	 {
		 //! 未知
		 FLRTUnknown,
		 //! 点
		 FLRTPointLabelRender,
		 //! 线
		 FLRTLineLabelRender,
		 //! 面域
		 FLRTPolygonLabelRender
	 }
	 //------------------------------- 构造函数 	-------------------------------------------------------------

	 //------------------------------- 函数 	-------------------------------------------------------------
	 @Override
	    protected void finalize() {
	    	Object.ReleaseNative(mNative);
	    	mNative = 0;
		}
	    // 释放C++内存
		public void Destory()
		{
			if (0 != mNative)
			{
				Object.ReleaseNative(mNative);
				mNative = 0;
			}
		}
		/**
		 * The point, line and polygon subclasses override this to return their own kind, so
		 * callers holding the base type can tell them apart.
		 */
		public FeatureLabelRenderType GetType(){
			return FeatureLabelRenderType.FLRTUnknown;
		}
		//------------------------------- 属性 	-------------------------------------------------------------

		//------------------------------- JNI  	-------------------------------------------------------------

		 //------------------------------- 字段 	-------------------------------------------------------------
		protected int mNative;
}

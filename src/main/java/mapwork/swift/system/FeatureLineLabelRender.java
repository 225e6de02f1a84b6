/*
 * Line label renderer whose style is stored natively as an int: FLLRSNormal is 0, FLLRSAlong 1 and
 * FLLRSCharAlong 2. The constructor and SetStyle encode the enum with the same switch, and
 * GetStyle decodes it. The link-same flag crosses JNI as 0 or 1.
 */
package mapwork.swift.system;

public class FeatureLineLabelRender extends  FeatureLabelRender
{
	 //------------------------------- 构造函数	-------------------------------------------------------------
	 public  FeatureLineLabelRender(FeatureLineLabelRenderStyle style)
	 {
		 // A null style makes the switch throw NullPointerException before the native init runs,
		 // so no handle is created.
		 int jstyle = 0;
		 switch (style) 
		 {
			case FLLRSNormal:
				jstyle = 0;
				break;
			case FLLRSAlong:
				jstyle = 1;
				break;
			case FLLRSCharAlong:
				jstyle = 2;
				break;			
		 }
		 // The handle from the native init becomes the inherited mNative, which
		 // FeatureLabelRender's Destory or finalizer later releases.
		 mNative = initLineLabelRender(jstyle);
	 }
	 //------------------------------- 定义 	-------------------------------------------------------------
	 // 要素线注记渲染风格
	 public enum FeatureLineLabelRenderStyle
	 {
		 FLLRSNormal,
		 //! 沿线
	     FLLRSAlong,
	     //! 字符沿线
	     FLLRSCharAlong
	 }
	 
	 //------------------------------- 函数 	-------------------------------------------------------------
	 @Override
	 public FeatureLabelRenderType GetType()
	 {
		 return FeatureLabelRenderType.FLRTLineLabelRender;
	 }
	 public FeatureLineLabelRenderStyle GetStyle(){
		 // Decoding starts from FLLRSNormal, so an unexpected native value such as 5 is reported
		 // as FLLRSNormal instead of failing.
		 int jstyle = getLineLabelRenderStyle(mNative);
		 FeatureLineLabelRenderStyle style = FeatureLineLabelRenderStyle.FLLRSNormal;
		 switch (jstyle) 
		 {
			case 0:
				style = FeatureLineLabelRenderStyle.FLLRSNormal;
				break;
			case 1:
				style = FeatureLineLabelRenderStyle.FLLRSAlong;
				break;
			case 2:
				style = FeatureLineLabelRenderStyle.FLLRSCharAlong;
				break;
		 }
		 return style;
	 }
	 public void SetStyle(FeatureLineLabelRenderStyle style){
		 // Must match the constructor's switch and GetStyle; an enum value without a case here
		 // would be sent as 0.
		 int jstyle = 0;
		 switch (style) 
		 {
			case FLLRSNormal:
				jstyle = 0;
				break;
			case FLLRSAlong:
				jstyle = 1;
				break;
			case FLLRSCharAlong:
				jstyle = 2;
				break;			
		 }
		 setLineLabelRenderStyle(mNative,jstyle);
	 }
	 public Boolean GetLinkSame(){
		 // Only 1 reads as true; 0 and any other value give false.
		 int ret = getLinkSame(mNative);
		 if(1 == ret){
			 return true;
		 }else return false;
	 }
	 public void SetLinkSame(Boolean blinksame){
		 // A null blinksame throws NullPointerException when it is unboxed in the if.
		 int ib = 0;
		 if (blinksame){
			 ib = 1;
		 }
		 setLinkSame(mNative,ib);
	 }
	 //------------------------------- 属性 	-------------------------------------------------------------
	 //------------------------------- JNI  	-------------------------------------------------------------
	 private native static int initLineLabelRender(int style);
	 private native static int getLineLabelRenderStyle(int swiftFeatureLineLabelRenderNative);
	 private native static void setLineLabelRenderStyle(int swiftFeatureLineLabelRenderNative,int style);
	 private native static int getLinkSame(int swiftFeatureLineLabelRenderNative);
	 private native static void setLinkSame(int swiftFeatureLineLabelRenderNative,int iLinkSame);
	 //------------------------------- 字段 	-------------------------------------------------------------
	 
}

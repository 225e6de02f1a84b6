/*
 * Base of the feature renderers. It holds the native handle that subclass constructors set, loads
 * SwiftJni when first initialized, and reports FRTUnknown unless a subclass overrides
 * GetFeatureRenderType.
 */
package mapwork.swift.system;

public class FeatureRender {
    public enum FeatureRenderType 
    {
        //! 未知
    	FRTUnknown,
        //! 单一注记
        FRTSimple,                        
        //! 唯一值注记
        FRTUnique               
    }
    static {
    	System.loadLibrary("SwiftJni");
    }
    public FeatureRenderType GetFeatureRenderType()
    {
    	return FeatureRenderType.FRTUnknown;
    }
    protected int mNative;
}

/*
 * Wraps a native layer handle, mNative, and forwards every getter and setter to a static native
 * function that takes that handle as its first argument. Visibility crosses the native boundary as
 * an int, where 1 means visible. Names, envelopes, data sets and the min and max visible scales
 * pass through unchanged. Subclasses override GetType and reuse the same handle for their own
 * native calls.
 */
package mapwork.swift.system;

import mapwork.swift.geometry.Rectangle;

public class Layer {
	
	public enum LayerType
	{
		LTUnknown,
		LTFeature,
		LTRaster
	}
	
	/**
	 * Handle passed to every native call; this class only ever assigns it, setting it to 0 after
	 * releasing it.
	 */
	protected int mNative;
	
	private static native DataSet getDataset(int layer);
	private static native Rectangle getEnvelope(int layer);
	private static native String getName(int layer);
	private static native void setName(int layer, String name);
	private static native void setVisible(int layer, int visible);
	private static native int getVisible(int layer);
	private static native void setVisibleScaleMin(int layer, double scale);
	private static native double getVisibleScaleMin(int layer);
	private static native void setVisibleScaleMax(int layer, double scale);
	private static native double getVisibleScaleMax(int layer);
	
	@Override
	protected void finalize(){
		Object.ReleaseNative(mNative);
		this.mNative = 0;
	}
	/**
	 * Clearing the handle after release makes a second call do nothing.
	 */
	public void Destory(){
		if (mNative != 0) {
			Object.ReleaseNative(mNative);
			this.mNative = 0;
		}
	}
	public LayerType GetType(){
		return LayerType.LTUnknown;
	}
	public DataSet GetDataSet(){
		return getDataset(mNative);
	}
	public Rectangle GetEnvelope(){
		return getEnvelope(mNative);
	}
	public String GetName(){
		return getName(mNative);
	}
	public void SetName(String name){
		setName(mNative, name);
	}
	public void SetVisible(Boolean visible){
		int ivisible = 0;
		// Unboxing a null Boolean here throws NullPointerException.
		if(visible) ivisible = 1;
		setVisible(mNative, ivisible);
	}
	public Boolean GetVisible(){
		// Only a native result of exactly 1 reads as visible; 0 or any other value gives false.
		if(1 == getVisible(mNative)) return true;
		return false;
	}
	public void SetVisibleScaleMin(double scale){
		setVisibleScaleMin(mNative, scale);
	}
	public double GetVisibleScaleMin(){
		return getVisibleScaleMin(mNative);
	}
	public void SetVisibleScaleMax(double scale){
		setVisibleScaleMax(mNative, scale);
	}
	public double GetVisibleScaleMax(){
		return getVisibleScaleMax(mNative);
	}
}

/*
 * Single-paint renderer: the constructor creates the native renderer, and one Paint is set or read
 * through it.
 */
package mapwork.swift.system;

import mapwork.swift.draw2d.Paint;

public class FeatureRenderSimple extends FeatureRender {

	public FeatureRenderSimple(){
		mNative = initFeatureRenderSimple();
	}
	@Override
	public FeatureRenderType GetFeatureRenderType() {
		return FeatureRenderType.FRTSimple;
	}
	public Paint SetPaint(Paint paint)
	{
		// Returns whatever Paint the native setter gives back, not the argument itself.
		return setPaint(mNative, paint);
	}
	public Paint GetPaint()
	{
		return getPaint(mNative);
	}
	private native static int initFeatureRenderSimple();
	private native static Paint setPaint(int swiftFeatureRenderSimpleNative, Paint paint);
	private native static Paint getPaint(int swiftFeatureRenderSimpleNative);
}

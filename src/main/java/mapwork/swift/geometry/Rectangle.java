/*
 * An axis-aligned rectangle stored natively as left, top, right and bottom edges, with optional M
 * and Z ranges. The constructors either take the edges or use the defaults left 0, top -1, right
 * -1, bottom 0. Edges and ranges can then be changed all together through Set, SetM and SetZ, or
 * one at a time. Width and height are computed natively from the stored edges rather than kept in
 * Java.
 */
package mapwork.swift.geometry;

public class Rectangle extends Geometry {
	/**
	 * The argument order is left, top, right, bottom, then the M and Z flags as 0 or 1.
	 */
	private static native int ini(double left,double top,double right,double bottom,int hasM,int hasZ);
	private static native void set(int rectangle,double left,double top,double right,double bottom);
	private static native void setM(int rectangle,double min,double max);
	private static native void setZ(int rectangle,double min,double max);
	private static native void setLeft(int rectangle,double left);
	private static native void setRight(int rectangle,double right);
	private static native void setTop(int rectangle,double top);
	private static native void setBottom(int rectangle,double bottom);
	private static native void setMinM(int rectangle,double m);
	private static native void setMaxM(int rectangle,double m);
	private static native void setMinZ(int rectangle,double z);
	private static native void setMaxZ(int rectangle,double z);
	private static native double getLeft(int rectangle);
	private static native double getRight(int rectangle);
	private static native double getTop(int rectangle);
	private static native double getBottom(int rectangle);
	private static native double getMinM(int rectangle);
	private static native double getMaxM(int rectangle);
	private static native double getMinZ(int rectangle);
	private static native double getMaxZ(int rectangle);
	private static native double getWidth(int rectangle);
	private static native double getHeight(int rectangle);
	
	public  Rectangle(){
		// The default edges are left 0, top -1, right -1, bottom 0, so right is less than left.
		// The flag-only constructor uses the same values.
		mNative=ini(0, -1, -1, 0, 0, 0);
	}
	/**
	 * Uses the same default edges as the no-argument constructor. A null flag throws
	 * NullPointerException when it is unboxed.
	 */
	public Rectangle(Boolean hasm,Boolean hasz){
		int ihasm = 0;
		int ihasz = 0;
		if (hasm) {
			ihasm = 1;
		}
		if(hasz){
			ihasz = 1;
		}
		mNative=ini(0, -1, -1, 0, ihasm, ihasz);
	}
	/**
	 * Takes the given edges, with no M and no Z.
	 */
	public Rectangle(double left,double top,double right,double bottom){
		mNative=ini(left, top, right, bottom, 0, 0);
	}
	public Rectangle(double left,double top,double right,double bottom,Boolean hasm,Boolean hasz){
		int ihasm = 0;
		int ihasz = 0;
		if (hasm) {
			ihasm = 1;
		}
		if(hasz){
			ihasz = 1;
		}
		mNative=ini(left, top, right, bottom, ihasm, ihasz);
	}
	
	/**设置矩形*/
	public void Set(double left,double top,double right,double bottom){
		set(mNative, left, top, right, bottom);
	}
	/**设置M边界*/
	public void SetM(double min,double max){
		// Sets both ends of the M range in one call. SetMinM and SetMaxM each change only one end.
		setM(mNative, min, max);
	}
	/**设置Z*/
	public void SetZ(double min,double max){
		// Sets both ends of the Z range together. SetMinZ and SetMaxZ each change only one end.
		setZ(mNative, min, max);
	}
	/**设置左边界*/
	public void SetLeft(double left){
		// Changes this one edge and leaves the other three as they were.
		setLeft(mNative, left);
	}
	/**设置顶边界*/
	public void SetTop(double top){
		setTop(mNative, top);
	}
	/**设置右边界*/
	public void SetRight(double right){
		setRight(mNative, right);
	}
	/**设置底边界*/
	public void SetBottom(double bottom){
		setBottom(mNative, bottom);
	}
	/**设置最小M*/
	public void SetMinM(double m){
		setMinM(mNative, m);
	}
	/**设置最大M*/
	public void SetMaxM(double m){
		setMaxM(mNative, m);
	}
	/**设置最小Z*/
	public void SetMinZ(double z){
		setMinZ(mNative, z);
	}
	/**设置最大Z*/
	public void SetMaxZ(double z){
		setMaxZ(mNative, z);
	}
	/**获得左边界*/
	public double GetLeft(){
		return getLeft(mNative);
	}
	/**获得顶边界*/
	public double GetTop(){
		return getTop(mNative);
	}
	/**获得右边界*/
	public double GetRight(){
		return getRight(mNative);
	}
	/**获得底边界*/
	public double GetBottom(){
		return getBottom(mNative);
	}
	/**获得M小*/
	public double GetMinM(){
		// Reads back whatever SetM or SetMinM last stored for the lower end of M.
		return getMinM(mNative);
	}
	/**获得M大*/
	public double GetMaxM(){
		return getMaxM(mNative);
	}
	/**获得Z小*/
	public double GetMinZ(){
		return getMinZ(mNative);
	}
	/**获得Z大*/
	public double GetMaxZ(){
		return getMaxZ(mNative);
	}
	/**获得宽度*/
	public  double GetWidth(){
		// Computed by the native code from the left and right edges stored at the time of the
		// call.
		return getWidth(mNative);
	}
	/**获得高度*/
	public double GetHeight(){
		return getHeight(mNative);
	}
}

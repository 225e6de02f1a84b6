/*
 * Read-only description of a geometry: its type code, whether it carries M and Z values, and its
 * minimum and maximum on each axis. No Java code here assigns the fields, so their values come
 * from whatever builds the object, such as the native getGeometryDefine in Geometry.
 */
package mapwork.swift.geometry;

public class GeometryDefine {
	/**定义集合类型*/
	public enum KGeometryType{
		/**未定义*/
		KGTUnknown,
		/**点形*/
		KGTPoint,
		/**多线*/
		KGTPolyline,
		/**多边形*/
		KGTPolygon,
		/**多点*/
		KGTMultiPoint,
		/**矩形*/
		KGTRectangle;
	}
	
	/**
	 * Integer type code. GetGeometryType maps codes 1 to 5 onto the enum, and any other value
	 * gives KGTUnknown.
	 */
	private int mGeometryType;
	/**
	 * Flag where 1 means present. Any other value reads as false.
	 */
	private int mHasM;
	private int mHasZ;
	/**
	 * Extent on the X, Y, M and Z axes. The getters return these values unchanged.
	 */
	private double mMinX;
	private double mMinY;
	private double mMinM;
	private double mMinZ;
	private double mMaxX;
	private double mMaxY;
	private double mMaxM;
	private double mMaxZ;
	
	/**获取集合类型*/
	public KGeometryType GetGeometryType(){
		// The switch goes by code value, not by enum ordinal. For example, code 3 returns
		// KGTPolygon, while code 0 or 9 returns KGTUnknown.
		switch (mGeometryType) {
		case 1:
			return KGeometryType.KGTPoint;
		case 2:
			return KGeometryType.KGTPolyline;
		case 3:
			return KGeometryType.KGTPolygon;
		case 4:
			return KGeometryType.KGTMultiPoint;
		case 5:
			return KGeometryType.KGTRectangle;
		default:
			return KGeometryType.KGTUnknown;
		}
	}
	
	/**判断是否是有M值	*/
	public Boolean GetHasM(){
		if (mHasM == 1) {
			return true;
		}
		return false;
	}
	/**判断是否是有Z值*/
	public Boolean GetHasZ(){
		if (mHasZ == 1) {
			return true;
		}
		return false;
	}
	/**获取最小X*/
	public double GetMinX(){
		return mMinX;
	}
	/**获取最小Y*/
	public double GetMinY(){
		return mMinY;
	}
	/**获取最小M*/
	public double GetMinM(){
		return mMinM;
	}
	/**获取最小Z*/
	public double GetMinZ(){
		return mMinZ;
	}
	/**获取最大X*/
	public double GetMaxX(){
		return mMaxX;
	}
	/**获取最大Y*/
	public double GetMaxY(){
		return mMaxY;
	}
	/**获取最大M*/
	public double GetMaxM(){
		return mMaxM;
	}
	/**获取最大Z*/
	public double GetMaxZ(){
		return mMaxZ;
	}
}

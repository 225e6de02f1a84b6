/*
 * Layer that reports LTRaster and reads its raster's X and Y sizes through native calls on the
 * inherited handle.
 */
package mapwork.swift.system;

public class RasterLayer extends Layer {
	
	private static native int getRasterXSize(int layer);
	private static native int getRasterYSize(int layer);
	
	@Override
	public LayerType GetType(){
		return LayerType.LTRaster;
	}
	
	public int GetRasterXSize(){
		return getRasterXSize(mNative);
	}
	public int GetRasterYSize(){
		return getRasterYSize(mNative);
	}
}

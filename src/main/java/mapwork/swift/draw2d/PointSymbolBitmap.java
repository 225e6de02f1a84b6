/*
 * Intermediate symbol type for bitmaps that only reports Bitmap as its type.
 */
package mapwork.swift.draw2d;

public class PointSymbolBitmap extends PointSymbol {
	public enum PointSymbolBitmapSourceType
	{
		Unknown,
		File
	}
	
	public PointSymbolType GetType()
	{
		return PointSymbolType.Bitmap;
	}
}

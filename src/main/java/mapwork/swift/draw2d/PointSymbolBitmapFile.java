/*
 * Bitmap symbol loaded from a named file. It can also take a colour, which is handed to native
 * code as red, green and blue channels.
 */
package mapwork.swift.draw2d;

import android.graphics.Color;

public class PointSymbolBitmapFile extends PointSymbolBitmap {
	private static native int initPointSymbolBitmapFile(String fileName);
	private static native int initPointSymbolBitmapFileAlpha(String fileName,int red,int green,int blue);
	
	public PointSymbolBitmapFile(String filename)
	{
		super();
		mNative = initPointSymbolBitmapFile(filename);
	}
	
	public PointSymbolBitmapFile(String filename,int alphacolor)
	{
		super();
		// The alpha channel of alphacolor is dropped; only its red, green and blue reach
		// initPointSymbolBitmapFileAlpha.
		mNative = initPointSymbolBitmapFileAlpha(filename, Color.red(alphacolor), Color.green(alphacolor), Color.blue(alphacolor));
	}
	
	
	public PointSymbolBitmapSourceType GetBitmapSourceType()
	{
		return PointSymbolBitmapSourceType.File;
	}

}

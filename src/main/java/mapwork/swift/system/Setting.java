/*
 * Static entry points that set up and configure the native engine: config options, the temporary
 * directory, registration and activation checks, charset and output settings. InitActivity first
 * hands the activity to native code and then copies two DXF resources into the temporary
 * directory. The rest are Android helpers: a Java drawing timer, a uniform alpha bitmap builder
 * and density conversions.
 */
package mapwork.swift.system;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.io.File;
import java.io.IOException;

/**
 * Setup environment.
 */
public class Setting {
		
	static {
		// Loads the native library when the class initialises, so every native method here is
		// bound before first use.
		System.loadLibrary("SwiftJni");
	}
	
	private static native int initActivity(Activity activity);
	private static native void debug(String tag, String message);
	private static native void setConfigOption(String key, String value);
	private static native String getConfigOption(String key, String defaultvalue);
	private static native String getTmpDirectory();
	private static native void setTmpDirectory(String dir);
	private static native String createICPlain();
	private static native int registerByICPlain(String plaincode);
	private static native int createICFile(String filepath);
	private static native void setSnFilePath(String filepath);
	private static native int checkSnActivation();
	private static native void setPlatformCharSet(String charset);
	private static native void setOutputPath(String path);
	private static native void setOutputDrawtime(String desc);
	
	private static native int getTimeSpec();
	private static native double getTimeSpan(int timerIntptr);

	private static native String test();
	public static String Test(){ return test();	}
	
	public static void Debug(String tag, String message){
		debug(tag, message);
	}

	/**
	 * Builds one open path where the first point starts it and each later point adds a straight
	 * segment, so an empty array strokes an empty path.
	 */
	private static void DrawLine(Canvas canvas, Point[] pts, Paint paint){
		Path path = new Path();
		for(int i = 0; i< pts.length; i++){
			if(i == 0) path.moveTo(pts[0].x, pts[0].y);
			else path.lineTo(pts[i].x, pts[i].y);
		}
		canvas.drawPath(path, paint);
	}
	/**
	 * Times Java-side drawing by stroking the same three-point polyline 10000 times on the given
	 * canvas. It returns the span the native timer reports between start and end.
	 */
	public static double testJavaDraw(Canvas canvas){
		Point[] pts = new Point[3];
		pts[0] = new Point(10,10);
		pts[1] = new Point(20,20);
		pts[2] = new Point(10,20);
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		// Native timer token taken just before the loop, so only the drawing is measured.
		int timeSpec = Setting.getTimeSpec();
		for(int i=0; i<10000; i++)
			DrawLine(canvas, pts, paint);
		return Setting.getTimeSpan(timeSpec);
	}

	/**
	 * Copies the class resources header.dxf and trailer.dxf into the native temporary directory,
	 * overwriting any files of those names, and reports true once both copies finish.
	 */
	private static Boolean InitFiles() throws IOException{
		String tmpdir = GetTmpDirectory();

		java.io.InputStream in = null;
        java.io.OutputStream out = null;
        java.io.BufferedInputStream bin = null;
        java.io.BufferedOutputStream bout = null;
        
        File fpdxf = new File(tmpdir + "/" + "header.dxf");
        // createNewFile only creates the file when it is absent; the FileOutputStream below
        // truncates it either way.
        fpdxf.createNewFile();
        in = Setting.class.getResourceAsStream("header.dxf");
        try {
        // The buffer is sized from available(), but the loop below reads until -1, so the whole
        // stream is copied even if it takes several reads.
        int length = in.available();
        byte[] buffer = new byte[length];  
        out = new java.io.FileOutputStream(fpdxf);
        bin = new java.io.BufferedInputStream(in);
        bout = new java.io.BufferedOutputStream(out);

		int len = bin.read(buffer);
		while(len != -1){
			bout.write(buffer, 0, len);
			len = bin.read(buffer);
		}		
		// Closing the buffered output flushes its remaining bytes to the file; without it the copy
		// could end short.
		if (bin != null)
			bin.close();
        if (bout != null)
        	bout.close();
        } finally {
        	// Closes both files when a step above throws; a second close does nothing.
        	in.close();
        	if (out != null)
        		out.close();
        }
        
        // Repeats the same copy for the trailer resource, reusing the stream variables.
        fpdxf = new File(tmpdir + "/" + "trailer.dxf");
        fpdxf.createNewFile();
        in = Setting.class.getResourceAsStream("trailer.dxf");
        try {
        int length = in.available();
        byte[] buffer = new byte[length];  
        out = new java.io.FileOutputStream(fpdxf);
        bin = new java.io.BufferedInputStream(in);
        bout = new java.io.BufferedOutputStream(out);

		int len = bin.read(buffer);
		while(len != -1){
			bout.write(buffer, 0, len);
			len = bin.read(buffer);
		}		
		if (bin != null)
			bin.close();
        if (bout != null)
        	bout.close();
        } finally {
        	in.close();
        	if (out != null)
        		out.close();
        }

        return true;
	}
	
	public static Boolean InitActivity(Activity activity){
		// Native setup must return exactly 1 before any files are copied; any other result returns
		// false and writes nothing. A copy that fails returns false too.
		if(1 == initActivity(activity)) {
			try {
				return InitFiles();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}
		return false;
	}
	
	public static void SetConfigOption(String key, String value){
		setConfigOption(key, value);
	}
	public static String GetConfigOption(String key, String defaultvalue){
		return getConfigOption(key, defaultvalue);
	}
	/**
	 * InitFiles builds its target paths from this value, so the directory chosen here decides
	 * where the DXF files land.
	 */
	public static String GetTmpDirectory(){
		return getTmpDirectory();
	}
	
	/**
	 * Set this before InitActivity for the DXF copies to go to the chosen directory.
	 */
	public static void SetTmpDirectory(String dir){
		setTmpDirectory(dir);
	}
	
	public static String CreateICPlain(){
		return createICPlain();
	}
	public static Boolean RegisterByICPlain(String plaincode){
		// Registration succeeds only on a native result of 1.
		if(1 == registerByICPlain(plaincode)) return true;
		return false;
	}
	public static Boolean CreateICFile(String filepath){
		if(1 == createICFile(filepath)) return true;
		return false;
	}
	
	public static void SetSnFilePath(String filepath){
		setSnFilePath(filepath);
	}
	public static Boolean CheckSnActivation(){
		// Activation counts as present only when native code returns 1.
		if(1 == checkSnActivation()) return true;
		return false;
	}
	
	public static void SetPlatformCharSet(String charset){
		setPlatformCharSet(charset);
	}
	
	public static void SetOutputPath(String path){
		setOutputPath(path);
	}
	
	public static void SetOutputDrawtime(String desc){
		setOutputDrawtime(desc);
	}
	
	/**
	 * Builds a new ARGB_8888 bitmap of the same size in which every nonzero pixel keeps its RGB
	 * but gets one common alpha, while fully zero pixels stay zero. The source bitmap is only
	 * read.
	 */
	public static Bitmap CreateAlphaBitmap(Bitmap sourceImg, int alphacolor){
	    int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];
	    sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0, sourceImg.getWidth(), sourceImg.getHeight());
	    // Scales a percentage to 0..255 with integer division: 50 gives 12750 / 100 = 127, and 100
	    // gives 255.
	    alphacolor = alphacolor * 255 / 100;
	    for (int i = 0; i < argb.length; i++) {
	        if (argb[i] != 0){
	            // For example, with alpha 127 the pixel 0xFF336699 becomes 0x7F336699; opaque
	            // black 0xFF000000 is nonzero, so it also gets the new alpha.
	            argb[i] = (alphacolor << 24) | (argb[i] & 0x00FFFFFF);
	        }else{
	        	argb[i] = 0;
	        }
	    }
	    return Bitmap.createBitmap(argb, sourceImg.getWidth(), sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
	}
	
	/** 
	 * Convert pixel sizes to sizes independent of the pixel density
	 * @param context android context
	 * @param pixel pixel sizes
	 * @return size independent of the pixel density
	 */
	public static int PixelToDip(Context context, int pixel)
	{
	    // Get the screen's density scale   
	    final float scale = context.getResources().getDisplayMetrics().density;  
	    // Convert the pixels to dps based on density scale   
	    return (int) (pixel / scale + 0.5f);  	
	}

	/** 
	 * Convert sizes independent of the pixel density to pixel sizes
	 * @param context android context
	 * @param dip size independent of the pixel density
	 * @return pixel size
	 */
	public static int DipToPixel(Context context, int dip)
	{
		// Get the pixel density of the screen
	    final float scale = context.getResources().getDisplayMetrics().density;  
	    // Convert the dps to pixels, based on density scale   
	    return (int) (dip * scale + 0.5f);  	
	}
}

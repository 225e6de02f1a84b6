/*
 * An Android View that shows a map drawn by a native library, reaching it through static JNI
 * methods that all take the handle held in mNative. RefreshMap posts to PaintHandler on a
 * background looper, which calls breakPaint if a render is running and waits until refreshing
 * reports idle. It then starts refreshMapNew on a new thread and polls every 200 ms, asking
 * UIHandler on the main looper to invalidate. onDraw copies the native bitmap into an offscreen
 * bitmap, placed by the active tool's or the pinch tool's offset and size, lets listeners and
 * tools draw over it, then blits it to the screen. Touches go first to the built-in pinch tool,
 * which passes other gestures on to the current tool.
 */
package mapwork.swift.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import mapwork.swift.controls.mapcontrol.OnDrawListener;
import mapwork.swift.controls.mapcontrol.OnRefreshMapListener;
import mapwork.swift.controls.mapcontrol.RefreshMapEvent;
import mapwork.swift.draw2d.Element;
import mapwork.swift.draw2d.Paint;
import mapwork.swift.geometry.Point;
import mapwork.swift.geometry.Rectangle;
import mapwork.swift.system.Map;
import mapwork.swift.system.Setting;
import mapwork.swift.tools.BaseTool;
import mapwork.swift.tools.ITool;

public class MapControl extends View
{
	/**
	 * Handle returned by initMapControl and passed to every native call; Destory and finalize set
	 * it back to 0.
	 */
	protected int mNative;
	/**
	 * Only the ordinal reaches the native side, so the constant order is part of that contract:
	 * EIT_Unknown is 0, EIT_Jpeg 1, EIT_Png 2.
	 */
	public static enum EncoderImageType
	{
		EIT_Unknown,
		EIT_Jpeg,
		EIT_Png
	}

	/**
	 * Offscreen bitmap that onDraw composes into. It starts at 320x480 and is replaced on every
	 * size change.
	 */
	private Bitmap mBitmap = null;
	private Canvas mCanvas = null;
	/**
	 * Written by onSizeChanged and by the pinch tool while fingers move; GetGraphBounds hands out
	 * this same instance.
	 */
	private Rect mGraphBounds = null;
	/**
	 * Current tool: it gets touches directly only when the pinch tool is disabled, and its map
	 * offset and size place the bitmap in onDraw.
	 */
	private ITool mTool = null;
	private static final String TAG = "MapControl";
	/**
	 * Non-null means pinch zoom is enabled, which is the default; SetZoomByMultiTouch(false) sets
	 * it to null.
	 */
	private MultiTouchTool mMultiTouchTool = new MultiTouchTool();
	/**
	 * Tools that get onMapControlDraw on every frame, whether or not they are the current tool.
	 */
	private List<ITool> mToolList = null; 
	
	/**
	 * Native entry points. Methods that report a yes/no answer return it as an int, where only 1
	 * counts as true.
	 */
	private static native int initMapControl();
	private static native void resize(int handle,int nWidth,int nHeight);
	private static native Map setMap(int handle,Map map); 
	private static native Map getMap(int handle);
	private static native void setBackGroupColor(int handle,int r,int g,int b);
	private static native int getBackGroupColorR(int handle);
	private static native int getBackGroupColorG(int handle);
	private static native int getBackGroupColorB(int handle);
	private static native Paint setPaint(int handle,Paint paint);
	private static native Paint getPaint(int handle);
	private static native int encoderFile(int handle,String filename,int imagetype);
	private static native int fromMWDOC(int handle,String docname);	
	private static native int toMWDOC(int handle,String docname,int isoverwrite);
	private static native void refreshMapNew(int handle);
	private static native void breakPaint(int handle);
	private static native int refreshing(int handle);
	private static native void testIO();
	private static native Bitmap getMapControlBitmap(int handle);	
	private static native void setBounds(int handle,Rectangle rect);
	private static native Rectangle getBounds(int handle);
	private static native void setCenter(int handle,Point pt);
	private static native Point getCenter(int handle);
	private static native void setScale(int handle,double scale);
	private static native double getScale(int handle);
	private static native Rectangle getFullEnvelope(int handle);
	private static native Point fromPixel(int handle,int x,int y);
	private static native android.graphics.Point toPixel(int handle,double x,double y);
	private static native void setDodgeLabel(int handle,int isdodgelabel);
	private static native int getDodgeLabel(int handle);
	private static native void heartbeat(int handle);
	private static native void drawElement(int handle,Element element);
	private static native void drawText(int handle,String text, int anchorx, int anchory, int degree);
	
	public MapControl(Context context) 
	{ 
		super(context);
		init();
	} 
	
	public MapControl(Context context, AttributeSet attrs)
	{ 
		super(context, attrs); 
		init();
	}
	
	/**
	 * The native handle must exist first because SetMap at the end uses it. The paint thread is
	 * started before getLooper, which waits for that thread's looper to be ready.
	 */
	private void init()
	{
		mNative = initMapControl();
		uiHandler = new UIHandler(Looper.getMainLooper(), this);
		HandlerThread paintHandlerthread = new HandlerThread("PaintThread");
		paintHandlerthread.start();
		paintHandler = new PaintHandler(paintHandlerthread.getLooper(),this);
		mPaintRunnable = new PaintRunnable();
		// Placeholder target so onDraw has somewhere to draw before the first onSizeChanged
		// supplies the real view size.
		mBitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas();
		mCanvas.setBitmap(mBitmap); 
		mGraphBounds = new Rect();
		mGraphBounds.set(0, 0, 320, 480);
		Map map = new Map();
		// Attaches an empty Map so the native control always has one; the value returned by SetMap
		// is discarded.
		SetMap(map);
		mToolList = new ArrayList<ITool>();
	}
	
	/**
	 * Releases whatever handle remains when the view is collected, which is 0 if Destory already
	 * ran, and ends the paint thread.
	 */
	@Override
	protected void finalize()
	{
		mapwork.swift.system.Object.ReleaseNative(mNative);
		mNative = 0;
		paintHandler.getLooper().quit();
	}
	
	/**
	 * Runs on the main looper and turns message 2587 into invalidate(), so the paint thread can
	 * request a redraw without touching the view.
	 */
	public class UIHandler extends Handler
	{
		private MapControl m_mapcontrol = null;
		public int m_nativehandle;
		
		public UIHandler(Looper looper,MapControl mapcontrol)
		{
			super(looper);
			m_mapcontrol = mapcontrol;
		}
		
		/**
		 * Can be called from any thread; the code 2587 must match the one handleMessage checks.
		 */
		public void sendPaintMessage()
		{
			sendEmptyMessage(2587);
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what == 2587)
			{
				m_mapcontrol.invalidate();
			}
			super.handleMessage(msg);
		}
	}

	public UIHandler getPaintHander()
	{
		return uiHandler;
	}
	
	/**
	 * Releases the handle and ends the paint thread. Zeroing the handle makes a second call do
	 * nothing.
	 */
	public void Destory()
	{
		if(mNative != 0)
		{
			mapwork.swift.system.Object.ReleaseNative(mNative);
			mNative = 0;
			paintHandler.getLooper().quit();
		}
	}
	
	/**
	 * Stores the caller's Rect itself, not a copy.
	 */
	public void SetGraphBounds(Rect bounds)
	{
		mGraphBounds = bounds;
	}
	
	public Rect GetGraphBounds()
	{
		return mGraphBounds;
	}
	
	/**
	 * Duplicates are not checked, so a tool bound twice draws twice per frame. onDraw only draws
	 * the current tool separately when it is absent from this list.
	 */
	public void BindTool(ITool tool)
	{
		mToolList.add(tool);
	}
	
	public void SetCurTool(ITool tool)
	{
		mTool = tool;
	}
	
	/**
	 * Enabling keeps an existing pinch tool and its state. Disabling sends touches straight to
	 * mTool. A null argument throws when unboxed.
	 */
	public void SetZoomByMultiTouch(Boolean enable)
	{
		if(enable)
		{
			if(mMultiTouchTool == null)
				mMultiTouchTool = new MultiTouchTool();
		}
		else
			mMultiTouchTool = null;
	}
	
	public Boolean GetZoomByMultiTouch()
	{
		if(mMultiTouchTool != null)
			return true;
		else
			return false;
	}
	
	public Map SetMap(Map map)
	{
		return setMap(mNative,map);
	}
	
	public Map GetMap()
	{
		return getMap(mNative);
	}
	
	/**
	 * Alpha is dropped, so GetMapBackColor always returns an opaque color: setting 0x80FF0000
	 * reads back as 0xFFFF0000.
	 */
	public void SetMapBackColor(int color)
	{
		setBackGroupColor(mNative,Color.red(color),Color.green(color),Color.blue(color));
	}
	
	public int GetMapBackColor()
	{
		int r = getBackGroupColorR(mNative);
		int g = getBackGroupColorG(mNative);
		int b = getBackGroupColorB(mNative);
		return Color.rgb(r, g, b);
	}
	
	/**
	 * Asynchronous: it returns at once. Calls made while a refresh is still waiting to start merge
	 * into that single refresh.
	 */
	public void RefreshMap()
	{
		paintHandler.sendEmptyMessage(PaintHandler.Msg_Refresh);
	}
	
	/**
	 * Any native value other than 1 counts as not refreshing.
	 */
	public Boolean Refreshing()
	{
		if(1 == refreshing(mNative))
			return true;
		else
			return false;
	}
	
	public void CenterAt(Point pt)
	{
		setCenter(mNative,pt);
	}
	
	public Point GetCenter()
	{
		return getCenter(mNative);
	}
	
	public Rectangle GetExtent()
	{
		return getBounds(mNative);
	}
	
	public Rectangle GetFullExtent()
	{
		return getFullEnvelope(mNative);		
	}
	
	public void SetScale(double scale)
	{
		setScale(mNative,scale);
	}
	
	public double GetScale()
	{
		return getScale(mNative);
	}
	
	public void SetExtent(Rectangle rect)
	{
		setBounds(mNative,rect);
	}

	public Point FromPixel(int x,int y)
	{
		return fromPixel(mNative,x,y);
	}
	
	public android.graphics.Point ToPixel(double x,double y)
	{
		return toPixel(mNative,x,y);		
	}
	
	public Paint SetPaint(Paint paint)
	{
		return setPaint(mNative,paint);
	}
	
	public Paint GetPaint()
	{
		return getPaint(mNative);
	}
	
	/**
	 * Comparing a Boolean with true unboxes it, so null throws here.
	 */
	public void SetDodgeLabel(Boolean b)
	{
		int ib = 0;
		if(b == true)
			ib = 1;
		setDodgeLabel(mNative,ib);
	}
	
	public Boolean GetDodgeLabel()
	{
		if(1 == getDodgeLabel(mNative))
			return true;
		else
			return false;
	}
	
	/**
	 * A null imagetype throws at ordinal(); only a native result of 1 counts as success.
	 */
	public Boolean EncoderImage(String filename,EncoderImageType imagetype)
	{
		if(1 == encoderFile(mNative,filename, imagetype.ordinal()))
		{
			return true;
		}
		return false;
	}
	
	public Boolean FromMWDOC(String docname)
	{
		if(1 ==fromMWDOC(mNative,docname))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Overwrite is unboxed, so it must not be null; it goes to the native side as 1 or 0.
	 */
	public Boolean ToMWDOC(String docname,Boolean overwrite)
	{
		int iover = 0;
		if(overwrite)
			iover = 1;
		if(1 == toMWDOC(mNative,docname, iover))
		{
			return true;
		}
		return false;
	}

	/**
	 * When the pinch tool exists it gets every event and decides on its own whether to forward to
	 * mTool.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if(mMultiTouchTool != null)
			return mMultiTouchTool.onTouchEvent(event, this);
		else if(mTool != null)
			return mTool.onTouchEvent(event, this);
		else
		return super.onTouchEvent(event);
	}
	
	/**
	 * The native side is resized before the refresh so it renders at the new size. The old bitmap
	 * is recycled and a new Canvas made because the previous one is bound to the recycled bitmap.
	 * A width or height of 0 makes createBitmap throw.
	 */
	@Override
	public void onSizeChanged(int w,int h,int oldw,int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		resize(mNative,w, h);
		mBitmap.recycle();
		mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas();
		mCanvas.setBitmap(mBitmap);
		mGraphBounds.set(0, 0, w,h);
		RefreshMap();	
	}
	
	/**
	 * postInvalidate can be called off the UI thread, unlike invalidate.
	 */
	public void invalidateView()
	{
		postInvalidate();
	}
	
	/**
	 * The offscreen bitmap is cleared to opaque white and the native bitmap fetched anew each
	 * frame. The source rect is always the full view; the destination comes from a tool's left,
	 * top, width and height, where a width or height of 0 means the view size. With no zoom in
	 * progress the map is drawn 1:1.
	 */
	@Override
	public void onDraw(Canvas canvas)
	{
		Log.d("mapcontrol","onDraw");
		super.onDraw(canvas);
		mCanvas.drawARGB(255, 255, 255, 255);
		android.graphics.Paint paint = new android.graphics.Paint();
		Bitmap bitmapMapcontrol = getMapControlBitmap(mNative);
		// No current tool: use the pinch preview geometry when pinch is enabled, otherwise draw
		// unscaled at the origin.
		if(mTool == null)
		{
			if(mMultiTouchTool != null)
			{
				Rect src = new Rect(0, 0, getWidth(),getHeight());
				int w = getWidth();
				int h = getHeight();
				if(mMultiTouchTool.GetMapWidth() > 0)
					w = mMultiTouchTool.GetMapWidth();										
				if(mMultiTouchTool.GetMapHeight() > 0)
					h = mMultiTouchTool.GetMapHeight();
				RectF dst = new RectF(mMultiTouchTool.GetMapLeft(),
						mMultiTouchTool.GetMapTop(),
						mMultiTouchTool.GetMapLeft()+w,
						mMultiTouchTool.GetMapTop()+h);
				mCanvas.drawBitmap(bitmapMapcontrol, src, dst, paint);
			}
			else
			{
				mCanvas.drawBitmap(bitmapMapcontrol,0,0, paint);
			}
		}
		else
		{
			// The current tool lets pinch take priority. All-zero pinch geometry means no pinch is
			// in progress, so the tool's own geometry is used; otherwise the pinch preview wins.
			if(mTool.ZoomByMultiTouchFirst())
			{
				if(mMultiTouchTool != null)
				{
					if(mMultiTouchTool.GetMapLeft() == 0 && 
							mMultiTouchTool.GetMapTop() == 0 && 
							mMultiTouchTool.GetMapWidth() == 0 && 
							mMultiTouchTool.GetMapHeight() == 0)
					{
						Rect src = new Rect(0, 0,getWidth(),getHeight());
						int w = getWidth();
						int h = getHeight();
						if(mTool.GetMapWidth() > 0)
							w = mTool.GetMapWidth();		
						if(mTool.GetMapHeight() > 0)
							h = mTool.GetMapHeight();
						RectF dst = new RectF(mTool.GetMapLeft(),
								mTool.GetMapTop(),
								mTool.GetMapLeft() + w,
								mTool.GetMapTop() + h);
		
						Log.d("onDraw","mTool-" + dst.toString());
						mCanvas.drawBitmap(bitmapMapcontrol, src, dst, paint);
					}
					else
					{
						Rect src = new Rect(0, 0,getWidth(),getHeight());
						int w = getWidth();
						int h = getHeight();
						if(mMultiTouchTool.GetMapWidth() > 0)
							w = mMultiTouchTool.GetMapWidth();										
						if(mMultiTouchTool.GetMapHeight() > 0)
							h = mMultiTouchTool.GetMapHeight();
						RectF dst = new RectF(mMultiTouchTool.GetMapLeft(),
								mMultiTouchTool.GetMapTop(),
								mMultiTouchTool.GetMapLeft()+w,
								mMultiTouchTool.GetMapTop()+h);
		
						Log.d("onDraw","mMultiTouchTool-" + dst.toString());
						mCanvas.drawBitmap(bitmapMapcontrol, src, dst, paint);
					}
				}
				else
				{
					// Pinch is disabled, so only the current tool's geometry applies.
					Rect src = new Rect(0, 0,getWidth(),getHeight());
					int w = getWidth();
					int h = getHeight();
					if(mTool.GetMapWidth() > 0)
						w = mTool.GetMapWidth();		
					if(mTool.GetMapHeight() > 0)
						h = mTool.GetMapHeight();
					RectF dst = new RectF(mTool.GetMapLeft(),
							mTool.GetMapTop(),
							mTool.GetMapLeft() + w,
							mTool.GetMapTop() + h);
					mCanvas.drawBitmap(bitmapMapcontrol, src, dst, paint);
				}
			}
			else
			{
				// The current tool does not yield to pinch, so its geometry is used even during a
				// pinch.
				Rect src = new Rect(0, 0,getWidth(),getHeight());
				int w = getWidth();
				int h = getHeight();
				if(mTool.GetMapWidth() > 0)
					w = mTool.GetMapWidth();
				if(mTool.GetMapHeight() > 0)
					h = mTool.GetMapHeight();
				RectF dst = new RectF(mTool.GetMapLeft(),
						mTool.GetMapTop(),
						mTool.GetMapLeft() + w,
						mTool.GetMapTop() + h);
				mCanvas.drawBitmap(bitmapMapcontrol, src, dst, paint);
			}
		}
		// Overlays are drawn after the map, in this order: draw listeners, bound tools, then the
		// current tool if it is not bound.
		notifyOnDrawEvent(mCanvas);
		for(int i = 0;i < mToolList.size(); i++)
			mToolList.get(i).onMapControlDraw(mCanvas);
		if(mTool != null)
		{
			if(!mToolList.contains(mTool))
				mTool.onMapControlDraw(mCanvas);
		}
		// Only this blit reaches the screen; everything before it drew into mBitmap.
		canvas.drawBitmap(mBitmap, 0, 0, paint);
		Log.d("mapcontrol","onDraw ok");
	}
	
	public void DrawElement(Element element)
	{
		drawElement(mNative,element);
	}
	
	public void DrawText(String text, int anchorx, int anchory, int degree)
	{
		drawText(mNative,text,anchorx,anchory,degree);
	}
	
	/**
	 * Assigned in init; all PaintHandler messages run on the PaintThread looper.
	 */
	PaintHandler paintHandler;
	PaintRunnable mPaintRunnable;
	UIHandler uiHandler;
	
	/**
	 * Refresh state machine. Because every message runs on one looper thread, its fields are
	 * changed without locking. The flow is Msg_Refresh, then CheckBeginFirst, optionally
	 * CheckBeginSecond, then DoRefresh, then repeated Msg_Refreshing polls.
	 */
	public class PaintHandler extends Handler
	{
		public static final int Msg_Refresh = 2500;
		public static final int Msg_CheckBeginFirst = 2501;
		public static final int Msg_CheckBeginSecond = 2502;
		public static final int Msg_DoRefresh = 2503;
		public static final int Msg_Refreshing = 2504;
		private MapControl m_mapcontrol = null;
		private int m_PaintBackTime = 0;
		private Boolean m_IgnoreAfterRefresh = false;
		private Boolean m_waiting = false;
		
		public PaintHandler(Looper looper,MapControl mapcontrol)
		{
			super(looper);
			m_mapcontrol = mapcontrol;
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			// m_waiting stays true until DoRefresh, so further requests before then are dropped.
			case Msg_Refresh:
			{
				if(!m_waiting)
				{
					m_waiting = true;
					sendEmptyMessage(Msg_CheckBeginFirst);						
				}
				break;
			}
			// If a render is running, breakPaint is called. m_IgnoreAfterRefresh makes the next
			// poll that finds the native side idle skip the after-refresh event and repaint, then
			// clear itself. It is also set when a finished render's last poll is still pending, so
			// that poll's chain and the new one report once between them.
			case Msg_CheckBeginFirst:
			{
				if(1 == refreshing(mNative))
				{
					m_IgnoreAfterRefresh = true;
					breakPaint(mNative);
					sendEmptyMessage(Msg_CheckBeginSecond);
				}
				else
				{
					if(hasMessages(Msg_Refreshing))
						m_IgnoreAfterRefresh = true;
					sendEmptyMessage(Msg_DoRefresh);
				}
				break;
			}
			// Re-posts itself with no delay, spinning until refreshing stops returning 1.
			case Msg_CheckBeginSecond:
			{
				if(1 == refreshing(mNative))
				{
					sendEmptyMessage(Msg_CheckBeginSecond);
				}
				else
				{
					sendEmptyMessage(Msg_DoRefresh);
				}
				break;
			}
			// Clearing m_waiting lets new requests in. Before-refresh listeners run on the paint
			// thread. The render gets its own thread so this looper stays free to poll.
			case Msg_DoRefresh:
			{
				m_waiting = false;	
				notifyBeforeRefreshMapEvent(new RefreshMapEvent(m_mapcontrol,mNative));
				new Thread(mPaintRunnable).start();
				sendEmptyMessageDelayed(Msg_Refreshing,200);
				break;
			}
			case Msg_Refreshing:
			{
				// m_PaintBackTime grows 200 per busy poll and is checked before it is increased.
				// The first partial repaint comes on the sixth busy poll (about 1.2 s), then every
				// fifth poll after that. The counter is not reset when a render ends.
				if(1 == refreshing(mNative))
				{
					// repaint the partial map about once a second while drawing is in progress
					if(m_PaintBackTime == 1000)
					{						
						uiHandler.sendPaintMessage();
						m_PaintBackTime = 0;
					}					
					sendEmptyMessageDelayed(Msg_Refreshing,200);
					m_PaintBackTime = m_PaintBackTime + 200;
				}
				else
				{
					// After-refresh listeners run on the paint thread, before the repaint request
					// reaches the UI thread.
					if(!m_IgnoreAfterRefresh)
					{
						m_mapcontrol.notifyAfterRefreshMapEvent(new RefreshMapEvent(m_mapcontrol,mNative));
						uiHandler.sendPaintMessage();
					}
					m_IgnoreAfterRefresh = false;
				}
				break;
			}
			}
			super.handleMessage(msg);
		}
	}
	
	/**
	 * Runs the blocking native render. A new Thread is started for each refresh.
	 */
	class PaintRunnable implements Runnable
	{
		@Override
		public void run()
		{
			Log.d("mapcontrol","refreshMapNew");
			refreshMapNew(mNative);
			Log.d("mapcontrol","refreshMapNew ok");
		}
	}

	/**
	 * Listeners are notified in insertion order; duplicates are kept and are notified once per
	 * entry.
	 */
	private Vector mRefreshMapRepository = new Vector();
	private Vector mDrawRepository = new Vector();
	
    /**
     * Loads the native library when the class initializes, before any native method can run.
     */
    static
    {
        System.loadLibrary("SwiftJni");
    }
    
	public void addRefreshMapListener(OnRefreshMapListener arml)
	{
		mRefreshMapRepository.addElement(arml);
	}
	
	public void addDrawListener(OnDrawListener arml)
	{
		mDrawRepository.addElement(arml);
	}

	/**
	 * Called from onDraw on the UI thread with the offscreen canvas, so listener drawing lands
	 * under the tool overlays.
	 */
	public void notifyOnDrawEvent(Canvas canvas)
	{
		Enumeration enu = mDrawRepository.elements();
		while (enu.hasMoreElements())
		{
			OnDrawListener arml = (OnDrawListener) enu.nextElement();
			arml.onDraw(canvas);
		}
	}
	
	public void notifyBeforeRefreshMapEvent(RefreshMapEvent event)
	{
		Enumeration enu = mRefreshMapRepository.elements();
		while (enu.hasMoreElements())
		{
			OnRefreshMapListener arml = (OnRefreshMapListener) enu.nextElement();
			arml.onBeforeRefreshMap(event);
		}
	}

	public void notifyAfterRefreshMapEvent(RefreshMapEvent event)
	{
		Enumeration enu = mRefreshMapRepository.elements();
		while (enu.hasMoreElements())
		{
			OnRefreshMapListener arml = (OnRefreshMapListener) enu.nextElement();
			arml.onAfterRefreshMap(event);
		}
	}
	
	/**
	 * Removes the first matching entry from the shared refresh repository, which also stops
	 * before-refresh events for that listener.
	 */
	public void removeAfterRefreshMapListener(OnRefreshMapListener arml)
	{
		mRefreshMapRepository.remove(arml);
	}

	public void removeDrawListener(OnDrawListener arml)
	{
		mDrawRepository.remove(arml);
	}

	
    
	/**
	 * Pinch zoom. While two fingers move it stretches the last native bitmap as a preview. When
	 * one finger lifts it turns the gesture into a new scale and center and requests a native
	 * refresh. All geometry fields are in view pixels.
	 */
	private class MultiTouchTool extends BaseTool
	{
		private boolean mDown = false;
		private float mOldPnt1X = 0;
		private float mOldPnt1Y = 0;
		private float mNewPnt1X = 0;
		private float mNewPnt1Y = 0;
		private float mOldPnt2X = 0;
		private float mOldPnt2Y = 0;
		private float mNewPnt2X = 0;
		private float mNewPnt2Y = 0;
		private float mOldMidX = 0;
		private float mOldMidY = 0;
		private float mNewMidX = 0;
		private float mNewMidY = 0;
		private float mOldDist = 0;
		private float mNewDist = 0;
		private float mLeft = 0;
		private float mTop = 0;
		private float mWidth = 0;
		private float mHeight = 0;		
		/**
		 * Set after a pinch ends so the remaining finger's gesture does not reach the current
		 * tool.
		 */
		private Boolean mBreakNextTouchUp = false;
		
		public MultiTouchTool()
		{
			
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event,MapControl mapcontrol)
		{
			int num = event.getPointerCount();
			// Handles the event only with exactly two pointers, and only if there is no current
			// tool or that tool lets pinch go first.
			if(num == 2 && (MapControl.this.mTool == null || MapControl.this.mTool.ZoomByMultiTouchFirst()))
			{
				switch(event.getAction() & MotionEvent.ACTION_MASK)
				{
				//今有一只手按下,第2只手也按下了,多点触控
				case MotionEvent.ACTION_POINTER_DOWN:
				{
					mOldPnt1X = event.getX(0);
					mOldPnt1Y = event.getY(0);
					mOldPnt2X = event.getX(1);
					mOldPnt2Y = event.getY(1);
					mOldMidX = (mOldPnt1X + mOldPnt2X) / 2;
					mOldMidY = (mOldPnt1Y + mOldPnt2Y) / 2;
					mOldDist = FloatMath.sqrt((mOldPnt2X - mOldPnt1X) * (mOldPnt2X - mOldPnt1X) + (mOldPnt2Y - mOldPnt1Y) * (mOldPnt2Y - mOldPnt1Y));
					mDown = true;
					break;
				}
				//今有两只手按下了,其中一只手抬起了,多点触控
				case MotionEvent.ACTION_POINTER_UP:
				{
					mDown = false;
					mNewPnt1X = event.getX(0);
					mNewPnt1Y = event.getY(0);
					mNewPnt2X = event.getX(1);
					mNewPnt2Y = event.getY(1);
					mNewMidX = (mNewPnt1X + mNewPnt2X) / 2;
					mNewMidY = (mNewPnt1Y + mNewPnt2Y) / 2;
					mNewDist = FloatMath.sqrt((mNewPnt2X - mNewPnt1X) * (mNewPnt2X - mNewPnt1X) + (mNewPnt2Y - mNewPnt1Y) * (mNewPnt2Y - mNewPnt1Y));
					// Size scales by the finger distance ratio. Left is chosen so the map point
					// under the old midpoint sits under the new one. Example: width 480, distance
					// 100 to 200, both midpoints at x 240: mWidth 960, mLeft = 240 - 960*240/480 =
					// -240.
					mWidth = (int)((mapcontrol.getWidth()) * mNewDist / mOldDist);
					mHeight = (int)((mapcontrol.getHeight()) * mNewDist / mOldDist);
					mLeft = mNewMidX - mWidth * (mOldMidX - 0) / mapcontrol.getWidth();
					mTop = mNewMidY - mHeight * (mOldMidY - 0) / mapcontrol.getHeight();
					double oldscale = mapcontrol.GetScale();
					Rectangle oldbounds = mapcontrol.GetExtent();
					// The scale converts pixels to map units, so spreading the fingers lowers it:
					// old scale 10 with distance 100 to 200 gives 5.
					double newscale = oldscale * mOldDist / mNewDist;
					// Pixel offset of the view center from the preview's left edge, times the new
					// scale, added to the old left extent. With the example numbers, (240 + 240) *
					// 5 = 2400, matching the old center at 240 * 10. Y is subtracted from top
					// because map y grows upward.
					double newcenterx = (mapcontrol.getWidth() / 2 - mLeft) * newscale + oldbounds.GetLeft();
					double newcentery = oldbounds.GetTop() - (mapcontrol.getHeight() / 2 - mTop) * newscale;
					Point newcenter = new Point(newcenterx,newcentery);						
					mapcontrol.SetScale(newscale);
					mapcontrol.CenterAt(newcenter);
					// Zeroing the geometry is what tells onDraw's all-zero check that no pinch is
					// in progress.
					mLeft = 0;
					mTop = 0;
					mWidth = 0;
					mHeight = 0;
					Rect graphbounds1 = new Rect();
					graphbounds1.set(0, 0, mapcontrol.getWidth(),mapcontrol.getHeight());
					mapcontrol.SetGraphBounds(graphbounds1);
					Setting.SetOutputDrawtime("multizoom center=" + String.valueOf(newcenter.GetX()) + "," + String.valueOf(newcenter.GetY()) + " scale = " + String.valueOf(newscale));
					mapcontrol.RefreshMap();
					// Moves and downs from the finger still down are also dropped until its
					// ACTION_UP, which is swallowed too.
					mBreakNextTouchUp = true;
					break;
				}
				//两只手指在屏幕上移动
				case MotionEvent.ACTION_MOVE:
				{
					// Moves count only after a pointer-down this tool recorded, since the old
					// midpoint and distance come from it.
					if(mDown == true)
					{
						mNewPnt1X = event.getX(0);
						mNewPnt1Y = event.getY(0);
						mNewPnt2X = event.getX(1);
						mNewPnt2Y = event.getY(1);
						mNewMidX = (mNewPnt1X + mNewPnt2X) / 2;
						mNewMidY = (mNewPnt1Y + mNewPnt2Y) / 2;
						mNewDist = FloatMath.sqrt((mNewPnt2X - mNewPnt1X) * (mNewPnt2X - mNewPnt1X) + (mNewPnt2Y - mNewPnt1Y) * (mNewPnt2Y - mNewPnt1Y));
						mWidth = (int)((mapcontrol.getWidth()) * mNewDist / mOldDist);
						mHeight = (int)((mapcontrol.getHeight()) * mNewDist / mOldDist);
						mLeft = mNewMidX - mWidth * (mOldMidX - 0) / mapcontrol.getWidth();
						mTop = mNewMidY - mHeight * (mOldMidY - 0) / mapcontrol.getHeight();
						Rect graphbounds = new Rect();
						graphbounds.set((int)mLeft, (int)mTop, (int)mLeft+(int)mWidth, (int)mTop+(int)mHeight);
						mapcontrol.SetGraphBounds(graphbounds);
						// A preview only: onDraw stretches the existing bitmap, and no native
						// render happens until the pinch ends.
						mapcontrol.invalidate();
					}
					break;
				}
				default:
					break;
				}
				// The current tool also sees every two-finger event through OnMultiTouch.
				if(MapControl.this.mTool != null)
					MapControl.this.mTool.OnMultiTouch(event);
			}
			else
			{
				// One pointer, three or more, or two pointers when the current tool does not yield
				// to pinch.
				if(MapControl.this.mTool != null)
				{
					// swallow the touch-up that ends a pinch zoom
					if(mBreakNextTouchUp)
					{
						if(event.getAction() == MotionEvent.ACTION_UP)
						{
							Log.d(TAG,"mBreakNextTouchUp");
							mBreakNextTouchUp = false;
						}
					}
					else
					{
						MapControl.this.mTool.onTouchEvent(event, mapcontrol);
					}
				}
				else
				{
					// With no current tool there is nothing to shield, so the flag is simply
					// cleared.
					mBreakNextTouchUp = false;
				}
			}
			// Always claims the event so the view keeps getting the rest of the gesture.
			return true;
		}
		
		/**
		 * Truncated to int; a value of 0 from all four getters means no pinch preview is active.
		 */
		@Override
		public int GetMapLeft()
		{
			return (int)mLeft;
		}
		
		@Override
		public int GetMapTop()
		{
			return (int)mTop;
		}
		
		@Override
		public int GetMapWidth()
		{
			return (int)mWidth;
		}
		
		@Override
		public int GetMapHeight()
		{
			return (int)mHeight;
		}
	}

}

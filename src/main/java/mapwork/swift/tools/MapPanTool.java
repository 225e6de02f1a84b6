/*
 * Drags the map. Touch-down records the start point, and each move stores the finger's pixel
 * offset from that point and invalidates the view. Lifting the finger recenters the map by that
 * offset, converted to map units, and refreshes it. GetMapLeft and GetMapTop expose the live
 * offset while the drag is in progress.
 */
package mapwork.swift.tools;

import android.util.Log;
import android.view.MotionEvent;

import mapwork.swift.controls.MapControl;
import mapwork.swift.geometry.Point;
import mapwork.swift.geometry.Rectangle;
import mapwork.swift.system.Setting;

public class MapPanTool extends BaseTool{

	private int mLeft = 0;
	private int mTop = 0;
	
	private boolean mDown = false;
	private float mBeginX = 0;
	private float mBeginY = 0;

	/**
	 * A second finger cancels the drag and clears the offset, so lifting afterwards does not pan.
	 */
	public void OnMultiTouch(MotionEvent event){
		mDown = false;
		mLeft = 0;
		mTop = 0;
	}
	
	public boolean onTouchEvent(MotionEvent event, MapControl mapcontrol) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			mBeginX = event.getX();
			mBeginY = event.getY();
			mDown = true;	
			break;
		case MotionEvent.ACTION_UP:

			if(mDown)
			{
				// The offset as a fraction of the view size. For example, dragging 100 px right on
				// a 400 px wide view moves the center left by a quarter of the extent width, so
				// the content follows the finger.
				double scalex = (double)mLeft/ (double)mapcontrol.getWidth();
				double scaley = (double)mTop/ (double)mapcontrol.getHeight();
				
				Rectangle rect = mapcontrol.GetExtent();
				Point center = new Point();
				center.Set(rect.GetLeft()+rect.GetWidth()/2,rect.GetBottom()+rect.GetHeight()/2);
				double x = center.GetX()-scalex*rect.GetWidth();
				// Map y grows upward while screen y grows downward, so dragging down moves the
				// center up, hence the plus sign.
				double y = center.GetY()+scaley*rect.GetHeight();
				center = new Point(x,y);
				
				mapcontrol.CenterAt(center);
				// Clearing here brings GetMapLeft and GetMapTop back to zero once the pan is
				// applied.
				mDown = false;
				mLeft = 0;
				mTop = 0;
				Setting.SetOutputDrawtime("pan center="+center.GetX()+","+center.GetY()+" scale = "+ mapcontrol.GetScale());
				mapcontrol.RefreshMap();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(mDown)
			{
				float x = event.getX();
				float y = event.getY();
				// The offset is measured from the touch-down point, not from the previous move,
				// and is truncated to whole pixels.
				mLeft = (int)(x-mBeginX);
				mTop = (int)(y-mBeginY);
				Log.d("Pan onTouchEvent",event.getPointerCount()+":"+mLeft+","+mTop);
				mapcontrol.invalidate();
			}
			break;
		}
		return true;
	}

	public int GetMapLeft()
	{
		return mLeft;
	}
	
	public int GetMapTop()
	{
		return mTop;
	}

}

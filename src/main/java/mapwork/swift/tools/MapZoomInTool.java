/*
 * Rubber-band zoom. Touch-down and moves track a dragged box, which onMapControlDraw paints
 * translucent. Lifting the finger makes the box center the new map center and lets the box's
 * larger relative side fill the view. A tap, or a drag along one axis only, resets the state and
 * redraws without zooming.
 */
package mapwork.swift.tools;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import mapwork.swift.controls.MapControl;
import mapwork.swift.geometry.Rectangle;
import mapwork.swift.system.Setting;

public class MapZoomInTool extends BaseTool{

	public Boolean ZoomByMultiTouchFirst(){return false;}				// 使多点触控操作的优先级变低
	
	private boolean mDown = false;
	private float mBeginX = 0;
	private float mBeginY = 0;
	private float mCurX = 0;
	private float mCurY = 0;

	public boolean onTouchEvent(MotionEvent event, MapControl mapcontrol) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			mCurX = mBeginX = event.getX();
			mCurY = mBeginY = event.getY();
			mDown = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if(mDown)
			{
				mCurX = event.getX();
				mCurY = event.getY();
				mapcontrol.invalidate();	// 此方法会走到ondraw事件
			}
			break;
		case MotionEvent.ACTION_UP:
			// A box with zero width or zero height is treated as a tap.
			if(!(mCurX==mBeginX || mCurY==mBeginY))
			{
				Rectangle rect = mapcontrol.GetExtent();
				double scalex = rect.GetWidth()/mapcontrol.getWidth();			// 当前单位像素的地图长度
				double scaley = rect.GetHeight()/mapcontrol.getHeight();
				// The larger ratio is the one that fits the whole current extent in the view when
				// its aspect differs from the view's.
				double mapscale = Math.max(scalex, scaley);
				float centerx = (mCurX+mBeginX)/2;
				float centery = (mCurY+mBeginY)/2;
				// Screen x counts right from the left edge and y counts down from the top edge, so
				// y is subtracted from the top.
				double mapcenterx = rect.GetLeft()+(centerx*mapscale);
				double mapcentery = rect.GetTop()-(centery*mapscale);
				
				scalex = Math.abs(mCurX-mBeginX)/mapcontrol.getWidth();			// 矩形的单位像素的地图长度
				scaley = Math.abs(mCurY-mBeginY)/mapcontrol.getHeight();
				// For example, a 200 by 100 px box on a 400 by 800 view gives max(0.5, 0.125) =
				// 0.5, which halves the map units per pixel.
				double zoomscale = Math.max(scalex, scaley);
				mapscale*=zoomscale;
				
				
				
				// The new extent is the view size at the new scale, centered on the box center.
				rect.SetLeft(mapcenterx-(mapcontrol.getWidth()/2)*mapscale);
				rect.SetRight(mapcenterx+(mapcontrol.getWidth()/2)*mapscale);
				rect.SetTop(mapcentery+(mapcontrol.getHeight()/2)*mapscale);
				rect.SetBottom(mapcentery-(mapcontrol.getHeight()/2)*mapscale);
				
				mapcontrol.SetExtent(rect);
				// All tracking state is cleared so the next gesture starts fresh.
				mDown = false;
				mBeginX = 0;
				mCurX = 0;
				mBeginY = 0;
				mCurY = 0;
				Setting.SetOutputDrawtime("zoomin center="+mapcenterx+","+mapcentery+" scale = "+ mapcontrol.GetScale());
				mapcontrol.RefreshMap();
			}
			else{
				mDown = false;
				mBeginX = 0;
				mCurX = 0;
				mBeginY = 0;
				mCurY = 0;
				// Redraws so that any box painted during the drag disappears.
				mapcontrol.invalidate();	
			}
		}
		return true;
	}

	public void onMapControlDraw(Canvas canvas)
	{
		// Draws only while a finger is down and the box has two nonzero sides. The corners are
		// ordered so that left is less than right and top is less than bottom.
		if(mDown)
		{
			if(!(mCurX==mBeginX || mCurY==mBeginY))
			{
				RectF rect = new RectF();
				if(mBeginX<mCurX)
				{
					rect.left = mBeginX;
					rect.right = mCurX;
				}
				else{
					rect.left = mCurX;
					rect.right = mBeginX;
				}
				if(mBeginY<mCurY)
				{
					rect.top = mBeginY;
					rect.bottom = mCurY;
				}
				else{
					rect.top = mCurY;
					rect.bottom = mBeginY;
				}
			
				Paint paint = new Paint();
				// An alpha of 50 out of 255 keeps the map visible under the blue box.
				paint.setARGB(50, 0, 0, 150);
				canvas.drawRect(rect, paint);
			}
		}
	}
}

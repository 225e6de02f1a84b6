/*
 * No-op ITool: every touch counts as handled, drawing does nothing, multi-touch zoom takes
 * priority, and offsets and sizes are zero, so subclasses override only what they need.
 */
package mapwork.swift.tools;

import android.graphics.Canvas;
import android.view.MotionEvent;

import mapwork.swift.controls.MapControl;

public class BaseTool implements ITool{
	public boolean onTouchEvent(MotionEvent event, MapControl mapcontrol) {return true;}
	public void onMapControlDraw(Canvas canvas) {}
	public Boolean ZoomByMultiTouchFirst(){return true;}
	public void OnMultiTouch(MotionEvent event){}
	public int GetMapLeft(){return 0;}
	public  int GetMapTop(){return 0;}
    public  int GetMapWidth(){return 0;}
    public  int GetMapHeight(){return 0;}
    public void Reset(){}
}

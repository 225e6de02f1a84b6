/*
 * Contract for interactive map tools: a tool receives touch, multi-touch and draw callbacks and
 * reports a map offset and size. MapPanTool, for one, reports its live drag offset.
 */
package mapwork.swift.tools;

import android.graphics.Canvas;
import android.view.MotionEvent;

import mapwork.swift.controls.MapControl;

public interface ITool {
	public boolean onTouchEvent(MotionEvent event, MapControl mapcontrol);
	public void onMapControlDraw(Canvas canvas);
	public Boolean ZoomByMultiTouchFirst();
	public void OnMultiTouch(MotionEvent event);
	public int GetMapLeft();
	public  int GetMapTop();
    public  int GetMapWidth();
    public  int GetMapHeight();
}

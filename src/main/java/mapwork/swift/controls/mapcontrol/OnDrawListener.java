/*
 * Callback base whose onDraw receives a Canvas and does nothing by default.
 */
package mapwork.swift.controls.mapcontrol;

import android.graphics.Canvas;

import java.util.EventListener;

public class OnDrawListener implements EventListener
{
    public void onDraw(Canvas canvas)
    {
        
    }
}

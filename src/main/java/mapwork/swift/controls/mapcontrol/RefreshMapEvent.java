/*
 * Event passed to refresh callbacks that carries an int handle to a native map control, so a
 * listener can draw elements or text through it.
 */
package mapwork.swift.controls.mapcontrol;

import java.util.EventObject;

import mapwork.swift.draw2d.Element;
import mapwork.swift.draw2d.Rect;

public class RefreshMapEvent extends EventObject
{
    final int mNative;
    
    private native static void drawRect(int nativemapcontrol,Rect rect);
    private native static void drawElement(int nativemapcontrol,Element elem);
    private native static void drawText(int nativemapcontrol,String str,int x,int y,int angle);
    
    public RefreshMapEvent(Object source,int mapcontrol)
    {
        super(source);
        // The handle is final, so every Draw call on this event goes to the same native control.
        mNative=mapcontrol;
    }
    
    public void DrawElement(Element elem)
    {
        drawElement(mNative, elem);
    }
    
    public void DrawText(String str,int x,int y,int angle)
    {
        drawText(mNative, str, x, y, angle);
    }
}

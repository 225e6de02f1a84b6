/*
 * Touch tool that reacts to finger-down by converting the touch into a map-side point, walking the
 * map's feature layers while checking each index against mIgnoreList, and then calling onInfo, an
 * empty hook for subclasses.
 */
package mapwork.swift.tools;

import android.view.MotionEvent;

import mapwork.swift.controls.MapControl;
import mapwork.swift.geometry.Point;
import mapwork.swift.system.Layer;

public class InfoTool extends BaseTool{
	protected float mBuff = 0;
	public InfoTool(float buff){
		mBuff = buff;
	}
	
	/**
	 * Positions in the map's layer list to skip; null means no layer is skipped.
	 */
	protected int[] mIgnoreList = null;
	public void SetIgnoreList(int[] ignorelist)
	{
		mIgnoreList = ignorelist;
	}
	public int[] GetIgnoreList()
	{
		return mIgnoreList;
	}
	 
	public boolean onTouchEvent(MotionEvent event, MapControl mapcontrol) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:

			double x = event.getX()*mapcontrol.GetScale();
			// Screen y grows downward, so it is flipped against the view height before scaling.
			// For example, height 800, y 200 and scale 2 give 1200.
			double y = (mapcontrol.getHeight()-event.getY())*mapcontrol.GetScale();
			Point point = new Point(x,y);
			for(int i=0;i<mapcontrol.GetMap().GetLayerCount();i++)
			{
				Layer layer = mapcontrol.GetMap().GetLayer(i);
				if(layer.GetType() == Layer.LayerType.LTFeature)
				{
					Boolean isEnable = true;
					if(mIgnoreList!=null)
					{
						for(int j=0;j<mIgnoreList.length;j++)
						{
							if(mIgnoreList[j] == i)
							{
								isEnable = false;
								break;
							}
						}
					}
				}
			}
			// Runs on every finger-down, whatever the layers contain.
			onInfo();
		}
		// Every event is reported as consumed.
		return true;
	}

	public void onInfo()
	{

	}
}

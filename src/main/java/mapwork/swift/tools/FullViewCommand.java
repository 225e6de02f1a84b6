/*
 * Zooms the map to its full extent plus a margin, logs the resulting scale and redraws.
 */
package mapwork.swift.tools;

import mapwork.swift.geometry.Point;
import mapwork.swift.geometry.Rectangle;
import mapwork.swift.system.Setting;

public class FullViewCommand extends BaseCommand{
	public void excute() {
		Rectangle rect = m_mapcontrol.GetFullExtent();
		double dleft = rect.GetLeft();
		double dright = rect.GetRight();
		double dtop = rect.GetTop();
		double dbottom = rect.GetBottom();
		
		// An inverted extent aborts the command without a refresh.
		if((dleft > dright) ||(dbottom > dtop))
			return;
		
		// A single-point extent has no width to fit, so the map centers on that point at scale 1.
		if(rect.GetLeft()==rect.GetRight() && rect.GetTop()==rect.GetBottom())
		{
			Point point = new Point(rect.GetLeft(),rect.GetTop());
			m_mapcontrol.CenterAt(point);
			m_mapcontrol.SetScale(1.0);
		}
		else{
		
			// Pads each side by a tenth of the width or height; for example, a span of 0..100
			// becomes -10..110.
			double w = (rect.GetRight()-rect.GetLeft())/10;
			double h = (rect.GetTop()-rect.GetBottom())/10;
			rect.SetLeft(rect.GetLeft()-w);
			rect.SetRight(rect.GetRight()+w);
			rect.SetTop(rect.GetTop()+h);
			rect.SetBottom(rect.GetBottom()-h);
			m_mapcontrol.SetExtent(rect);
		}
		Setting.SetOutputDrawtime("fullview scale = "+ m_mapcontrol.GetScale());

		m_mapcontrol.RefreshMap();
		
		
	}
}

/*
 * Base of map commands: onCreate keeps the map control in m_mapcontrol for excute to act on.
 */
package mapwork.swift.tools;

import mapwork.swift.controls.MapControl;

public abstract class BaseCommand implements ICommand {
	protected MapControl m_mapcontrol = null;

	public void onCreate(MapControl mapcontrol) {
		m_mapcontrol = mapcontrol;
	}
}

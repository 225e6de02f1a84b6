/*
 * Contract for map actions: onCreate hands over the map control, and excute performs the action.
 */
package mapwork.swift.tools;

import mapwork.swift.controls.MapControl;

public interface  ICommand {
	public void onCreate(MapControl mapcontrol);
	public void excute();
}

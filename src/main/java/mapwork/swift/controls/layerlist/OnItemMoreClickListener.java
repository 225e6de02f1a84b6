/*
 * Its onClick takes a LayerListItem and does nothing, so subclasses override it to react.
 */
package mapwork.swift.controls.layerlist;

import java.util.EventListener;

import mapwork.swift.controls.LayerListItem;

public class OnItemMoreClickListener implements EventListener
{
    public void onClick(LayerListItem item)
    {
        
    }
}

/*
 * Callback base whose onClick takes the clicked LayerListItem and does nothing unless a subclass
 * overrides it.
 */
package mapwork.swift.controls.layerlist;

import java.util.EventListener;

import mapwork.swift.controls.LayerListItem;

public class OnItemCheckBoxClickListener implements EventListener
{
    public void onClick(LayerListItem item)
    {        
    }
}

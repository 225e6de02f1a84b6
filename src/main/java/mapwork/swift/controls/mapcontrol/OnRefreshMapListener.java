/*
 * Holds a pair of callbacks, one before a refresh and one after, each handed a RefreshMapEvent and
 * empty until overridden.
 */
package mapwork.swift.controls.mapcontrol;

import java.util.EventListener;

public class OnRefreshMapListener implements EventListener
{
    public void onBeforeRefreshMap( RefreshMapEvent e )
    {
        
    }
    
    public void onAfterRefreshMap( RefreshMapEvent e )
    {
        
    }
}

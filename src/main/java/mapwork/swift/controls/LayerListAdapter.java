/*
 * Backs a ListView with an ordered list of LayerListItem objects added through addItem, and hands
 * out one LayerListItemView per row.
 */
package mapwork.swift.controls;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class LayerListAdapter extends BaseAdapter {
    private Context _context;
    private List<LayerListItem> _items = new ArrayList<LayerListItem>();

    public LayerListAdapter(Context context) {
            _context = context;
    }

    public int getCount() {
            return _items.size();
    }

    public View getView(int location, View view, ViewGroup viewgroup) {
    	LayerListItemView itv;
            // A new view is built only when the ListView supplies none; a supplied view is cast,
            // given this row's item and refreshed from it instead of being rebuilt.
            if (view == null)
           	 itv= new LayerListItemView(_context, _items.get(location));
            else{
            	itv =(LayerListItemView)view;
            	itv.m_layeritem=_items.get(location);
            	itv.Refresh();
            }

            return itv;
    }

    public long getItemId(int location) {
            return location;
    }

    public Object getItem(int location) {
            return _items.get(location);
    }

    public void addItem(LayerListItem item) {
            _items.add(item);
    }
}

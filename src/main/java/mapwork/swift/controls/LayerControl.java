/*
 * Extends LayerList so each checkbox mirrors and edits a map layer's visibility. The constructor
 * copies every layer's GetVisible into its item, a checkbox click writes the item's new value back
 * with SetVisible and sets mChanges, and the more button shows the layer's name in a toast.
 */
package mapwork.swift.controls;

import android.content.Context;
import android.widget.Toast;

import mapwork.swift.controls.layerlist.OnItemCheckBoxClickListener;
import mapwork.swift.controls.layerlist.OnItemMoreClickListener;
import mapwork.swift.system.Map;

public class LayerControl extends LayerList{
	private Boolean mChanges=false;
	public LayerControl(Context context,Map map) {
		super(context,map);
		for (int i=0;i<this._itlAdapter.getCount();i++){
			LayerListItem llitem=(LayerListItem)_itlAdapter.getItem(i);
			llitem.SetCheckValue(llitem.getLayer().GetVisible());
		}
		this.AddItemMoreClickListener(mItemMoreClick);
		this.AddItemCheckBoxClickListener(mItemCheckBoxClick);
	}
	/**
	 * Stays true once any checkbox has been clicked, even if it was clicked back.
	 */
	public Boolean IsChanged(){
		return mChanges;
	}
	private OnItemMoreClickListener mItemMoreClick=new OnItemMoreClickListener(){
		@Override
		public void onClick(LayerListItem item) {
			Toast.makeText(_context, item.getLayer().GetName(), Toast.LENGTH_LONG).show();

		}};

	private OnItemCheckBoxClickListener mItemCheckBoxClick=new OnItemCheckBoxClickListener(){
			@Override
			public void onClick(LayerListItem item) {
				item.getLayer().SetVisible(item.GetCheckValue());
				mChanges=true;
			}};

}

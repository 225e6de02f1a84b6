/*
 * Lists a Map's layers, one LayerListItem per layer in index order, through a LayerListAdapter,
 * and keeps two listener Vectors for each row's more and checkbox buttons. Row views do not call
 * listeners themselves. They call NotifyItemMoreClickEvent or NotifyItemCheckBoxClickEvent on the
 * list their item points back to, and that method calls each listener in the order it was added.
 */
package mapwork.swift.controls;

import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Enumeration;
import java.util.Vector;

import mapwork.swift.controls.layerlist.OnItemCheckBoxClickListener;
import mapwork.swift.controls.layerlist.OnItemMoreClickListener;
import mapwork.swift.system.Layer;
import mapwork.swift.system.Map;

public class LayerList extends ListView {
    Context _context;
	LayerListAdapter _itlAdapter;
	public LayerList(Context context,Map map) {
		super(context);
		this._context=context;
		_itlAdapter = new LayerListAdapter(context);
        for(int i=0;i<map.GetLayerCount();i++){
        	Layer layer=map.GetLayer(i);
            // Each item holds this list so that its row view can route button clicks back to the
            // Notify methods.
            _itlAdapter.addItem(new LayerListItem(layer,this));
        }
        this.setAdapter(_itlAdapter);

	}

	public int getItemCount(){
		return this._itlAdapter.getCount();
	}

	public LayerListItem getItem(int location){
		return (LayerListItem)this._itlAdapter.getItem(location);
	}

	//more button
	private OnItemMoreClickListener mItemMoreClick=new OnItemMoreClickListener(){
		@Override
		public void onClick(LayerListItem item) {
			Toast.makeText(_context, item.getLayer().GetName(), Toast.LENGTH_LONG).show();

		}};

	private Vector mItemMoreClickRepository = new Vector();

	/**
	 * Vector accepts duplicates, so a listener added twice is called twice per click, and Remove
	 * drops only the first match.
	 */
	public void AddItemMoreClickListener(OnItemMoreClickListener arml) {
		mItemMoreClickRepository.addElement(arml);
	}
	public void RemoveItemMoreClickListener(OnItemMoreClickListener arml) {
		mItemMoreClickRepository.remove(arml);
	}

	public void ClearItemMoreClickListener() {
		mItemMoreClickRepository.clear();
	}


	public void NotifyItemMoreClickEvent(LayerListItem item) {
		Enumeration enu = mItemMoreClickRepository.elements();

		while (enu.hasMoreElements()) {
			OnItemMoreClickListener arml = (OnItemMoreClickListener) enu.nextElement();
			arml.onClick(item);
		}
	}

	//check button
	private Vector mItemCheckBoxClickRepository = new Vector();

	public void AddItemCheckBoxClickListener(OnItemCheckBoxClickListener arml) {
		mItemCheckBoxClickRepository.addElement(arml);
	}

	public void RemoveItemCheckBoxClickListener(OnItemCheckBoxClickListener arml) {
		mItemCheckBoxClickRepository.remove(arml);
	}

	public void ClearItemCheckBoxClickListener() {
		mItemCheckBoxClickRepository.clear();
	}

	/**
	 * Called after the item's check value has already been toggled, so listeners read the new
	 * state.
	 */
	public void NotifyItemCheckBoxClickEvent(LayerListItem item) {
		Enumeration enu = mItemCheckBoxClickRepository.elements();

		while (enu.hasMoreElements()) {
			OnItemCheckBoxClickListener arml = (OnItemCheckBoxClickListener) enu.nextElement();
			arml.onClick(item);
		}
	}

}

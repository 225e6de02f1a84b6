/*
 * Holds one layer's row state for LayerListItemView: the Layer, the owning LayerList used to route
 * clicks, and flags for checkbox visibility, checkbox value and more-button visibility.
 */
package mapwork.swift.controls;

import mapwork.swift.system.Layer;

public class LayerListItem {
	private Layer m_layer;
	private boolean m_isSelectable = true;

	private LayerList m_layerlist;
	/**
	 * By default the checkbox is shown unchecked and the more button is hidden; LayerControl then
	 * sets the check value from the layer.
	 */
	private Boolean  m_checkboxvisible=true;
	private Boolean  m_morevisible=false;
	private Boolean  m_check=false;

	public LayerListItem(Layer layer,LayerList list) {
		m_layer = layer;
		m_layerlist=list;
	}

	public LayerList GetLayerList(){
		return m_layerlist;
	}
	public void SetCheckValue(Boolean check){
		m_check=check;
	}
    public Boolean GetCheckValue(){
    	return m_check;
    }
    public void SetCheckBoxVisible(Boolean visible){
    	m_checkboxvisible=visible;
    }
    public Boolean GetCheckBoxVisible(){
    	return m_checkboxvisible;
    }
    public void  SetMoreButtonVisible(Boolean visible){
    	m_morevisible=visible;
    }
    public Boolean GetMoreButtonVisible(){
    	return  m_morevisible;
    }
    public Layer getLayer() {
            return m_layer;
    }

}

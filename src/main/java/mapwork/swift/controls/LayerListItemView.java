/*
 * Draws one LayerListItem as a row with the layer name on the left, a square checkbox-style button
 * at the right edge and a more button left of it. Refresh copies the item's flags and name into
 * these views. It is called after construction, when the adapter reuses the view, and after each
 * click. A click changes the item, tells its LayerList through the Notify methods, and then
 * refreshes the row to match the new state.
 */
package mapwork.swift.controls;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mapwork.swift.system.Setting;

public class LayerListItemView extends RelativeLayout {
    LayerListItem m_layeritem;

    private TextView m_layername;
    private Button m_btnmore;
    private Button m_btnvisible;

    public LayerListItemView(Context context, LayerListItem item) {
            super(context);
            m_layeritem=item;
		   	RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(
		                                            		LayoutParams.WRAP_CONTENT,
		                                                 	LayoutParams.WRAP_CONTENT);
		   	lp.addRule(ALIGN_LEFT);
		   	lp.addRule(ALIGN_PARENT_LEFT);
		   	m_layername=new TextView(context);
		   	m_layername.setPadding(Setting.DipToPixel(context, 5),0, 0, 0);
		   	this.addView(m_layername,lp);

		   	lp=new RelativeLayout.LayoutParams(
                        		           Setting.DipToPixel(context, 40),
                        		           Setting.DipToPixel(context, 40));
		   	lp.addRule(ALIGN_PARENT_RIGHT);
		   	m_btnvisible=new Button(context);
		   	m_btnvisible.setPadding(Setting.DipToPixel(context, 3),
		   			   Setting.DipToPixel(context, 3),
		   			   Setting.DipToPixel(context, 3),
		   			   Setting.DipToPixel(context, 3));
		   	// The id lets the more button's LEFT_OF rule refer to this button.
		   	m_btnvisible.setId(1001);
		   	this.addView(m_btnvisible, lp);
		   	m_btnvisible.setOnClickListener(mVisibleClick);

		   	lp=new RelativeLayout.LayoutParams(
               		           LayoutParams.WRAP_CONTENT,
               		           LayoutParams.WRAP_CONTENT);
		   	lp.addRule(LEFT_OF, 1001);

		   	m_btnmore=new Button(context);
		   	m_btnmore.setId(1002);
		   	m_btnmore.setBackgroundDrawable(this.getResources().getDrawable(android.R.drawable.ic_dialog_info));
		   	this.addView(m_btnmore,lp);
		   	m_btnmore.setOnClickListener(mMoreClick);

		   	// These paddings are raw pixels, unlike the values passed through Setting.DipToPixel
		   	// above.
		   	this.setPadding(0, 5, 0, 5);
		   	Refresh();
    }

    public void Refresh(){
    	if (m_layeritem.GetCheckBoxVisible()){
    		m_btnvisible.setVisibility(View.VISIBLE);
    	}else{
    		// INVISIBLE keeps the button's space in the layout, unlike GONE.
    		m_btnvisible.setVisibility(View.INVISIBLE);
    	}
    	if (m_layeritem.GetCheckValue()){
    		m_btnvisible.setBackgroundDrawable(this.getResources().getDrawable(android.R.drawable.checkbox_on_background));
    	}else{
    		m_btnvisible.setBackgroundDrawable(this.getResources().getDrawable(android.R.drawable.checkbox_off_background));
    	}

    	if (m_layeritem.GetMoreButtonVisible()){
    		m_btnmore.setVisibility(View.VISIBLE);
    	}else{
    		m_btnmore.setVisibility(View.INVISIBLE);
    	}
    	m_layername.setText(m_layeritem.getLayer().GetName());
    }


    private android.view.View.OnClickListener mVisibleClick=new View.OnClickListener(){

		@Override
		public void onClick(View arg0) {
			// Toggles the item before notifying, so a listener such as LayerControl's reads the
			// new value; Refresh then swaps the checkbox drawable to match.
			if (m_layeritem.GetCheckValue()){
				m_layeritem.SetCheckValue(false);
			}else{
				m_layeritem.SetCheckValue(true);
			}
			m_layeritem.GetLayerList().NotifyItemCheckBoxClickEvent(m_layeritem);
			Refresh();
		}};

     private android.view.View.OnClickListener mMoreClick=new View.OnClickListener(){

		@Override
		public void onClick(View arg0) {
			// Refresh runs after the listeners, so any flag they change on the item shows at once.
			m_layeritem.GetLayerList().NotifyItemMoreClickEvent(m_layeritem);
			Refresh();

		}};


}

/*
 * Wraps a LayerControl built from the given Map in an AlertDialog, inside a vertical LinearLayout
 * that fills the dialog. The control is built in the constructor, so its checkboxes reflect each
 * layer's visibility at that moment rather than when the dialog is shown.
 */
package mapwork.swift.controls;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import mapwork.swift.system.Map;

public class LayerDialog extends AlertDialog {
	private Context context=null;
	private LayerControl m_layercontrol=null;
	public LayerDialog(Context context,Map map) {
		super(context);
		this.context=context;
		m_layercontrol=new LayerControl(context,map);
	}

   @Override
   public void onCreate(Bundle savedInstanceState) {
	      LinearLayout mainView=new LinearLayout(context);
	      LinearLayout.LayoutParams p=new LinearLayout.LayoutParams(
					      	   					LinearLayout.LayoutParams.FILL_PARENT,
					      	   				LinearLayout.LayoutParams.FILL_PARENT);
	      mainView.setOrientation(LinearLayout.VERTICAL);
	      mainView.setLayoutParams(p);

	      p=new LinearLayout.LayoutParams(
					      	   					LinearLayout.LayoutParams.FILL_PARENT,
					      	   					LinearLayout.LayoutParams.FILL_PARENT);
	      mainView.addView(m_layercontrol,p);

	      // setView precedes super.onCreate because AlertDialog's onCreate builds its content from
	      // the view set so far.
	      setView(mainView);

	      super.onCreate(savedInstanceState);
	}
}

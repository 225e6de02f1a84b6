/*
 * Shows a ColorPickerView inside an AlertDialog. The constructor creates the view up front, and
 * onCreate wraps it in a vertical LinearLayout that fills the dialog and installs that layout with
 * setView before the platform builds the dialog.
 */
package mapwork.swift.controls;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

public class ColorPickerDialog extends AlertDialog {
	private Context context=null;
	ColorPickerView mColorPickerView=null;
	public ColorPickerDialog(Context context) {
		super(context);
		this.context=context;
		// Built once per dialog object, so onCreate only has to place it.
		mColorPickerView=new ColorPickerView(this.context,0);
	}
	
   @Override
   public void onCreate(Bundle savedInstanceState) {
      LinearLayout mainView=new LinearLayout(context);
      mainView.setOrientation(LinearLayout.VERTICAL);
      LinearLayout.LayoutParams p=new LinearLayout.LayoutParams(
					      	   					LinearLayout.LayoutParams.FILL_PARENT,
					      	   					LinearLayout.LayoutParams.FILL_PARENT);
      mainView.setLayoutParams(p);

	   p=new LinearLayout.LayoutParams(
					      	   					LinearLayout.LayoutParams.FILL_PARENT,
					      	   					LinearLayout.LayoutParams.FILL_PARENT);
	   mainView.addView(mColorPickerView,p);

      // setView must run before super.onCreate, because AlertDialog's onCreate builds its content
      // from the view set at that point.
      setView(mainView);

      super.onCreate(savedInstanceState);
   }
}

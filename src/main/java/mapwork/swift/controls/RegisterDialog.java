/*
 * Shows a RegisterLayout inside an AlertDialog. The layout is created in the constructor and
 * placed in a vertical LinearLayout that fills the dialog.
 */
package mapwork.swift.controls;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

public class RegisterDialog extends AlertDialog {
	private Context context=null;
	RegisterLayout m_regview=null;
	public RegisterDialog(Context context) {
		super(context);
		this.context=context;
		m_regview=new RegisterLayout(context);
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
      mainView.addView(m_regview,p);

      // setView precedes super.onCreate because AlertDialog's onCreate builds its content from the
      // view set so far.
      setView(mainView);

      super.onCreate(savedInstanceState);
   }
}

/*
 * Builds a vertical form with three parts: a text field prefilled with the string from
 * Setting.CreateICPlain, a field for the user's input, and a button labelled "generate license
 * file" whose click hands that input to Setting.RegisterByICPlain. Both constructors run init, so
 * the form is the same whether it is built in code or from XML.
 */
package mapwork.swift.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import mapwork.swift.system.Setting;

public class RegisterLayout extends LinearLayout {
	private EditText m_registertxt;
	private EditText m_sntxt;
	public RegisterLayout(Context context) {
		super(context);
		init(context);
	}

	public RegisterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void init(Context context){
		  this.setOrientation(LinearLayout.VERTICAL);
	      LinearLayout.LayoutParams p=new LinearLayout.LayoutParams(
					      	   					LayoutParams.FILL_PARENT,
					      	   					LayoutParams.WRAP_CONTENT);
	      // Read once when the form is built; the prefilled field stays editable.
	      String registercode=Setting.CreateICPlain();
	      TextView txt=new TextView(context);
	      txt.setText("Registeration code:");
	      this.addView(txt,p);
	      m_registertxt=new EditText(context);
	      m_registertxt.setText(registercode);
	      this.addView(m_registertxt,p);
		  txt=new TextView(context);
		  txt.setText("Please input license code:");
		  this.addView(txt,p);
		  m_sntxt=new EditText(context);
		  this.addView(m_sntxt,p);
	      Button btnOk=new Button(context);
	      btnOk.setText("generate license file");
	      btnOk.setOnClickListener(mOkClickListener);
	      this.addView(btnOk,p);
	}

	private OnClickListener mOkClickListener=new OnClickListener(){

		@Override
		public void onClick(View v) {
			// Empty input is ignored, so RegisterByICPlain is only called with at least one
			// character.
			if (m_sntxt.getText().length()==0){
				return;
			}
			Setting.RegisterByICPlain(m_sntxt.getText().toString());
		}};
}

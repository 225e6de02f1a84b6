/*
 * Lays out a vertical panel: a horizontal top row holding a "Default: " label, and below it a
 * RelativeLayout that fills the remaining space. SetRender stores the FeatureRender in m_render
 * without changing any of the views.
 */
package mapwork.swift.controls;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mapwork.swift.system.FeatureRender;

public class FeatureRenderControl extends LinearLayout {
	FeatureRender m_render;
	LinearLayout m_defaultlayout;
	RelativeLayout m_uniquelayout;
	SymbolControl m_defaultsymbolctrl;

	public FeatureRenderControl(Context context) {
		super(context);
		this.setOrientation(VERTICAL);

		m_defaultlayout=new LinearLayout(context);
		LinearLayout.LayoutParams lp1= new LinearLayout.LayoutParams(
				   LayoutParams.FILL_PARENT,
				   LayoutParams.WRAP_CONTENT);
		// Added first with wrapped height, so the top row takes only the label's height and the
		// RelativeLayout added next gets the rest.
		this.addView(m_defaultlayout,lp1);

		m_uniquelayout=new RelativeLayout(context);
		lp1= new LinearLayout.LayoutParams(
				   LayoutParams.FILL_PARENT,
				   LayoutParams.FILL_PARENT);
		this.addView(m_uniquelayout,lp1);

		m_defaultlayout.setOrientation(LinearLayout.HORIZONTAL);
		TextView txt1=new TextView(context);
		lp1= new LinearLayout.LayoutParams(
				   LayoutParams.WRAP_CONTENT,
				   LayoutParams.WRAP_CONTENT);
		txt1.setText("Default: ");
		m_defaultlayout.addView(txt1,lp1);

		m_defaultsymbolctrl=new SymbolControl(context);

	}

	public void SetRender(FeatureRender render){
		m_render=render;
	}
}

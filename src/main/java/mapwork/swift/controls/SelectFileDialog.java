/*
 * Puts a FileListControl in an AlertDialog and forwards its path, selected name and extension
 * filter. The control is built in the constructor, so SetExtFilter can be called before the dialog
 * is shown. GetDir and GetFileName together give the chosen file's folder and name, and
 * GetFileName stays empty until a file row is clicked.
 */
package mapwork.swift.controls;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

public class SelectFileDialog extends AlertDialog {
	private Context context=null;
	FileListControl m_filelist=null;
	public SelectFileDialog(Context context) {
		super(context);
		this.context=context;
		m_filelist=new FileListControl(context);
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
	      mainView.addView(m_filelist,p);

	      // setView precedes super.onCreate because AlertDialog's onCreate builds its content from
	      // the view set so far.
	      setView(mainView);

	      super.onCreate(savedInstanceState);
	}

	public String GetFileName(){
		return m_filelist.GetFileName();
	}

	public String GetDir(){
		return m_filelist.GetDir();
	}

	public void SetExtFilter(String[] extfilter){
		m_filelist.SetExtFilter(extfilter);
	}

	public String[] GetExtFilter(){
		return m_filelist.GetExtFilter();
	}
}

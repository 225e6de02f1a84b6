/*
 * Shows a browsable directory listing as a two-line ListView and reports clicks to registered
 * listeners. RefreshList rebuilds mMylist from mCurDir, applying the dot-name rule and the
 * extension filter, and installs a fresh SimpleAdapter. The click handler reads the same mMylist
 * by position to move mCurDir or record mCurFileName, refreshes, then calls every
 * FileListItemListener in the order it was added. Each row is a map whose "type" value of "[dir]",
 * "[file]" or an empty string decides how a click is handled.
 */
package mapwork.swift.controls;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Vector;

public class FileListControl extends ListView {
	//current path
	private String mCurDir="/sdcard";
	//include file extension,".*" is include all files
	private String[] mExtFilter;
	//current selected file name
	private String mCurFileName="";
	//list item
	private ArrayList<HashMap<String,String>> mMylist;
	//no displays a file that begins with a dot (linux, unix)
	private Boolean m_IgnoreBeginWithDot=true;
	//construct
	public FileListControl(Context context) {
		super(context);
		// The default filter ".*" accepts every file; it is set before the first refresh because
		// ChkExtFilter reads it.
		this.mExtFilter=new String[]{".*"};

		RefreshList();

        this.setOnItemClickListener(mItemclick);

	}
	//no displays a file that begins with a dot (linux, unix)
	public void ShowBeginWidthDot(){
		m_IgnoreBeginWithDot=true;
	}
	//display all file and directory
	public void HideBeginWidthDot(){
		m_IgnoreBeginWithDot=false;
	}
	//item click event
    public OnItemClickListener mItemclick=new OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> l, View v, int position,
				long id) {
			//is directory?
		   if (mMylist.get(position).get("type").compareTo("[dir]")==0){
			   // Avoids a double slash: from "/" a click on "sdcard" gives "/sdcard", and from
			   // "/sdcard" a click on "maps" gives "/sdcard/maps".
			   if (mCurDir.compareTo("/")==0){
				   mCurDir+=mMylist.get(position).get("name");
			   }else{
				   mCurDir+="/"+mMylist.get(position).get("name");
			   }
			   RefreshList();
			   notifyAfterClickEvent(true, mCurDir);
		   }else
				//is file?
			if (mMylist.get(position).get("type").compareTo("[file]")==0){
				mCurFileName=mMylist.get(position).get("name");
				// Only the bare name is passed here, with isDir false; a listener needs GetDir to
				// know the folder.
				notifyAfterClickEvent(false, mCurFileName);
			}else
		//is root?
			if (mMylist.get(position).get("name").compareTo("/")==0){
				mCurDir="/";
				RefreshList();
				notifyAfterClickEvent(true, mCurDir);
			}else{
				//is "..": go to parent directory
				int pathindex=mCurDir.lastIndexOf("/");
				mCurDir=mCurDir.substring(0, pathindex);
				if (mCurDir.compareTo("")==0){
					mCurDir="/";
				}
				RefreshList();
				notifyAfterClickEvent(true, mCurDir);
			}
		}};
	//set current path
	public void SetDir(String dir){
		// Only stores the path; the list keeps showing the old folder until RefreshList runs,
		// which happens on SetExtFilter or on a click.
		mCurDir=dir;
	}
	//get current path
	public String GetDir(){
		return mCurDir;
	}
	//set file extension filter
	public void SetExtFilter(String[] extfilter){
		this.mExtFilter=extfilter;
		RefreshList();
	}
	//get file extension filter
	public String[] GetExtFilter(){
		return this.mExtFilter;
	}
	//get current selected file name
	public String GetFileName(){
		return this.mCurFileName;
	}
	// refresh all list
	private void RefreshList(){
		// Every rebuild clears the selected name, so GetFileName returns an empty string after any
		// navigation or filter change.
		mCurFileName="";
		mMylist = new ArrayList<HashMap<String,String>>();

		if (mCurDir.compareTo("/")!=0){
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", "/");
			map.put("type", "");
			mMylist.add(map);
			map = new HashMap<String, String>();
			map.put("name", "..");
			map.put("type", "");
			mMylist.add(map);
		}
		File file=new File(mCurDir);
		File[] files=file.listFiles();

		// listFiles returns null when the path cannot be listed, so the list then holds only the
		// shortcut rows.
		if (files!=null){
			// Sorted by name ignoring case, so folders and files are interleaved alphabetically
			// rather than grouped.
			Arrays.sort(files, new Comparator<File>(){

				@Override

				public int compare(File file1, File file2) {
					String str1=file1.getName();
					String str2=file2.getName();
					return  str1.compareToIgnoreCase(str2);
				}

				public boolean equals(Object obj){
					if (obj instanceof Comparator){
						return true;
					}
					return false;
				}
			});
		}

		if (files!=null){
			HashMap<String, String> map;

			for (int i=0;i<files.length;i++){
				File f=files[i];
				if (m_IgnoreBeginWithDot==true){
					if (f.getName().startsWith("."))
						continue;
				}
				if(f.isFile()==true)
				{
					if (ChkExtFilter(f)){
						map = new HashMap<String, String>();
						map.put("name", f.getName());
						map.put("type", "[file]");
						mMylist.add(map);
					}
				}
				else if (f.isDirectory()==true){
					map = new HashMap<String, String>();
					map.put("name", f.getName());
					map.put("type", "[dir]");
					mMylist.add(map);
				}
			}
		}
	    SimpleAdapter mSchedule = new SimpleAdapter(
	    		this.getContext(),
	    		mMylist,//数据源
	    		android.R.layout.simple_list_item_2,//ListItem的XML布局实现
	    		new String[] {"name","type" },
	                //对应map的Key
	    		new int[] { android.R.id.text1,android.R.id.text2});
	                //对应R的Id
		this.setAdapter(mSchedule);
	}


	//check file
	private Boolean ChkExtFilter(File file){
	    for (int i=0;i<mExtFilter.length;i++){
	    	if (".*".equals(mExtFilter[i]))return true;
	    	String filename=file.getName();
	    	// A name shorter than the extension cannot end with it and is skipped. Otherwise the
	    	// tail is compared ignoring case, so the filter ".shp" accepts "Roads.SHP" by its last
	    	// four characters.
	    	if (filename.length()<mExtFilter[i].length())continue;
	    	String tmpext=filename.substring(
	    			       filename.length()-mExtFilter[i].length());
	    	if (tmpext.compareToIgnoreCase(mExtFilter[i])==0){
	    		return true;
	    	}
	    }
	    return false;
	}

	//registered listeners
	private Vector mFileListItemRepository = new Vector();
	//add listener
	public void AddFileListItemListener(FileListItemListener arml) {
		mFileListItemRepository.addElement(arml);
	}
	//listener for item click events
	public static class FileListItemListener implements EventListener{
		public void onAfterClick(Boolean isDir,String sPath){
		}
	}
	//notify item a click event
	private void notifyAfterClickEvent(Boolean isDir,String sPath) {
		Enumeration enu = mFileListItemRepository.elements();

		while (enu.hasMoreElements()) {
			FileListItemListener arml = (FileListItemListener) enu.nextElement();
			arml.onAfterClick(isDir,sPath);
		}
	}
}

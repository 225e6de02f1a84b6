/*
 * Lets the user pick a spatial data file and adds it to the map as a layer. excute puts a file
 * list inside an alert dialog, and the positive button hands the chosen directory and file name to
 * AddData. AddData maps the extension to driver parameters, opens a data set through a data
 * source, wraps it in a layer and adds that layer to the map of m_mapcontrol. Listeners registered
 * with AddOnAddDataListener receive the new layer, or null when no data set opened. The caption
 * setters must be called before excute, because it reads them when it builds the dialog.
 */
package mapwork.swift.tools;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

import mapwork.swift.controls.FileListControl;
import mapwork.swift.controls.SelectFileDialog;
import mapwork.swift.system.DataSet;
import mapwork.swift.system.DataSource;
import mapwork.swift.system.DataSourceFactory;
import mapwork.swift.system.Layer;
import mapwork.swift.system.Parameters;
import mapwork.swift.system.data.Data;
import mapwork.swift.system.data.DataString;

public class AddDataCommand extends BaseCommand{
	/**
	 * Read by cancelListener for the chosen directory and file name.
	 */
	SelectFileDialog m_dialog;
		
	String[] m_labels = null;
	public void SetLabels(String[] labels)
	{
		m_labels = labels;
	}
	
	public String[] GetLabels()
	{
		return m_labels;
	}
	
	/**
	 * Label of the positive button, which triggers AddData.
	 */
	String m_AddBtnCaption = "Ok";
	public void SetAddBtnCaption(String caption)
	{
		m_AddBtnCaption = caption;
	}
	
	/**
	 * Label of the negative button, which only closes the dialog.
	 */
	String m_CancelBtnCaption = "Cancel";
	public void SetCancelBtnCaption(String caption)
	{
		m_CancelBtnCaption = caption;
	}
	
	/**
	 * Dialog title, read when excute builds the dialog.
	 */
	String m_TitleCaption = "Select Data";
	public void SetTitleCaption(String caption)
	{
		m_TitleCaption = caption;
	}
	
	/**
	 * Builds and shows the dialog and returns without waiting for the user, so the data is added
	 * later from the positive button's handler.
	 */
	public void excute() {
		final FileListControl filelist = new FileListControl(m_mapcontrol.getContext());
		// Handed to the file list as its extension filter.
		String[] exts = {".shp",".kvr","ksp","gsf","dxf","tif","img"};
		filelist.SetExtFilter(exts);

		AlertDialog.Builder aDialog = new AlertDialog.Builder(m_mapcontrol.getContext());

		aDialog.setTitle(m_TitleCaption);
		
		aDialog.setView(filelist);


		aDialog.setPositiveButton(m_AddBtnCaption, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// With no file chosen, nothing is loaded and no listener is notified.
				if(filelist.GetFileName().equalsIgnoreCase("")) return;
				AddData(filelist.GetDir(),filelist.GetFileName());
				// Runs after AddData has finished, so listeners have already been told of the
				// result by the time the dialog closes.
				dialog.cancel();
			}
		});


	   	aDialog.setNegativeButton(m_CancelBtnCaption, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});


		AlertDialog ad = aDialog.create();

		ad.show();
	}
	
	/**
	 * Turns a directory and a file name into a map layer. The text after the last dot picks the
	 * driver, and OpenDataSet receives the name without its extension.
	 */
	private void AddData(String dir,String filename)
	{
		// An empty name returns before any notification, so listeners only hear about attempts
		// that got past these checks.
		if(filename.equalsIgnoreCase("")) return;
		// Example: for "roads.shp", extindex is 5, extname is "shp" and filename becomes "roads".
		// With no dot, extindex is -1, so extname is the whole name and the name stays whole.
		int extindex = filename.lastIndexOf(".");
		String extname = filename.substring(extindex+1);
		if(extindex>=0)
			filename = filename.substring(0,extindex);
		
		// An empty directory also returns before any driver is built and before any notification.
		if(dir.compareTo("")==0)
			return;
		
		// Stays null when no branch matches the extension, which leads to a null notification
		// below.
		DataSet dataset = null;
		
		// Every branch follows the same pattern: it puts DRIVER and DIR into a new Parameters as
		// DataString values, creates a data source from them and opens the data set by base name.
		// Only the driver name and the extra keys differ between branches.
		if(extname.equalsIgnoreCase("shp"))
		{
			Parameters parameters = Parameters.CreateParameters();
			Data data = new DataString("SHAPE");
			parameters.AddAttribute("DRIVER", data);
			data = new DataString(dir);
			parameters.AddAttribute("DIR", data);
			DataSourceFactory dsfactory = new DataSourceFactory();
			DataSource datasource = dsfactory.CreateDataSource(parameters);
			dataset = datasource.OpenDataSet(filename);
		}
		else if(extname.equalsIgnoreCase("kvr"))
		{
			Parameters parameters = Parameters.CreateParameters();
			Data data = new DataString("KVR");
			parameters.AddAttribute("DRIVER", data);
			data = new DataString(dir);
			parameters.AddAttribute("DIR", data);
			DataSourceFactory dsfactory = new DataSourceFactory();
			DataSource datasource = dsfactory.CreateDataSource(parameters);
			dataset = datasource.OpenDataSet(filename);
		}else if(extname.equalsIgnoreCase("tif"))
		{
			// tif and img both use the GDAL driver and differ only in the value under EXT, so that
			// key carries the file type.
			Parameters parameters = Parameters.CreateParameters();
			Data data = new DataString("GDAL");
			parameters.AddAttribute("DRIVER", data);
			data = new DataString(dir);
			parameters.AddAttribute("DIR", data);
			data = new DataString("tif");
			parameters.AddAttribute("EXT", data);
			DataSourceFactory dsfactory = new DataSourceFactory();
			DataSource datasource = dsfactory.CreateDataSource(parameters);
			dataset = datasource.OpenDataSet(filename);
		}
		else if(extname.equalsIgnoreCase("img"))
		{
			Parameters parameters = Parameters.CreateParameters();
			Data data = new DataString("GDAL");
			parameters.AddAttribute("DRIVER", data);
			data = new DataString(dir);
			parameters.AddAttribute("DIR", data);
			data = new DataString("img");
			parameters.AddAttribute("EXT", data);
			DataSourceFactory dsfactory = new DataSourceFactory();
			DataSource datasource = dsfactory.CreateDataSource(parameters);
			dataset = datasource.OpenDataSet(filename);
		}
		else if(extname.equalsIgnoreCase("gsf") || extname.equalsIgnoreCase("ksp"))
		{
			// gsf and ksp files go to the KSP driver, and their extension goes under KSPEXT rather
			// than EXT.
			Parameters parameters = Parameters.CreateParameters();
			Data data = new DataString("KSP");
			parameters.AddAttribute("DRIVER", data);
			data = new DataString(dir);
			parameters.AddAttribute("DIR", data);
			data = new DataString(extname.toLowerCase());
			parameters.AddAttribute("KSPEXT", data);
			DataSourceFactory dsfactory = new DataSourceFactory();
			DataSource datasource = dsfactory.CreateDataSource(parameters);
			dataset = datasource.OpenDataSet(filename);
		}else if(extname.equalsIgnoreCase("dxf"))
		{
			Parameters parameters = Parameters.CreateParameters();
			Data data = new DataString("DXF");
			parameters.AddAttribute("DRIVER", data);
			data = new DataString(dir);
			parameters.AddAttribute("DIR", data);
			DataSourceFactory dsfactory = new DataSourceFactory();
			DataSource datasource = dsfactory.CreateDataSource(parameters);
			dataset = datasource.OpenDataSet(filename);
		}
				
		// An opened data set becomes a layer through CreateLayer(null) and is added to the map
		// before listeners see it. Otherwise listeners get null, so onAfterAdd must accept a null
		// layer.
		if(dataset != null){
			Layer layer = dataset.CreateLayer(null);
			m_mapcontrol.GetMap().AddLayer(layer);
			notifyAfterAddDataEvent(layer);
		}else{
			notifyAfterAddDataEvent(null);
		}
	}
	
	/**
	 * Repeats the steps of AddData but reads the directory and file name from m_dialog. m_dialog
	 * must therefore be set before any dialog using this listener is cancelled.
	 */
	public DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener(){

		public void onCancel(DialogInterface dialog) {
			
			String dir = m_dialog.GetDir();
			String filename = m_dialog.GetFileName();
			// Same early exits as AddData: an empty name or an empty directory ends the call
			// without notifying.
			if(filename.equalsIgnoreCase("")) return;
			int extindex = filename.lastIndexOf(".");
			String extname = filename.substring(extindex+1);
			if(extindex>=0)
				filename = filename.substring(0,extindex);
			
			if(dir.compareTo("")==0)
				return;
			
			DataSet dataset = null;
			
			// Same extension-to-driver mapping as AddData; a change to one must be made in the
			// other too.
			if(extname.equalsIgnoreCase("shp"))
			{
				Parameters parameters = Parameters.CreateParameters();
				Data data = new DataString("SHAPE");
				parameters.AddAttribute("DRIVER", data);
				data = new DataString(dir);
				parameters.AddAttribute("DIR", data);
				DataSourceFactory dsfactory = new DataSourceFactory();
				DataSource datasource = dsfactory.CreateDataSource(parameters);
				dataset = datasource.OpenDataSet(filename);
			}
			else if(extname.equalsIgnoreCase("kvr"))
			{
				Parameters parameters = Parameters.CreateParameters();
				Data data = new DataString("KVR");
				parameters.AddAttribute("DRIVER", data);
				data = new DataString(dir);
				parameters.AddAttribute("DIR", data);
				DataSourceFactory dsfactory = new DataSourceFactory();
				DataSource datasource = dsfactory.CreateDataSource(parameters);
				dataset = datasource.OpenDataSet(filename);
			}else if(extname.equalsIgnoreCase("tif"))
			{
				Parameters parameters = Parameters.CreateParameters();
				Data data = new DataString("GDAL");
				parameters.AddAttribute("DRIVER", data);
				data = new DataString(dir);
				parameters.AddAttribute("DIR", data);
				data = new DataString("tif");
				parameters.AddAttribute("EXT", data);
				DataSourceFactory dsfactory = new DataSourceFactory();
				DataSource datasource = dsfactory.CreateDataSource(parameters);
				dataset = datasource.OpenDataSet(filename);
			}
			else if(extname.equalsIgnoreCase("img"))
			{
				Parameters parameters = Parameters.CreateParameters();
				Data data = new DataString("GDAL");
				parameters.AddAttribute("DRIVER", data);
				data = new DataString(dir);
				parameters.AddAttribute("DIR", data);
				data = new DataString("img");
				parameters.AddAttribute("EXT", data);
				DataSourceFactory dsfactory = new DataSourceFactory();
				DataSource datasource = dsfactory.CreateDataSource(parameters);
				dataset = datasource.OpenDataSet(filename);
			}
			else if(extname.equalsIgnoreCase("gsf") || extname.equalsIgnoreCase("ksp"))
			{
				Parameters parameters = Parameters.CreateParameters();
				Data data = new DataString("KSP");
				parameters.AddAttribute("DRIVER", data);
				data = new DataString(dir);
				parameters.AddAttribute("DIR", data);
				data = new DataString(extname.toLowerCase());
				parameters.AddAttribute("KSPEXT", data);
				DataSourceFactory dsfactory = new DataSourceFactory();
				DataSource datasource = dsfactory.CreateDataSource(parameters);
				dataset = datasource.OpenDataSet(filename);
			}else if(extname.equalsIgnoreCase("dxf"))
			{
				Parameters parameters = Parameters.CreateParameters();
				Data data = new DataString("DXF");
				parameters.AddAttribute("DRIVER", data);
				data = new DataString(dir);
				parameters.AddAttribute("DIR", data);
				DataSourceFactory dsfactory = new DataSourceFactory();
				DataSource datasource = dsfactory.CreateDataSource(parameters);
				dataset = datasource.OpenDataSet(filename);
			}
					
			// Same outcome as in AddData: the new layer is added and reported, or listeners
			// receive null.
			if(dataset != null){
				Layer layer = dataset.CreateLayer(null);
				m_mapcontrol.GetMap().AddLayer(layer);
				notifyAfterAddDataEvent(layer);
			}else{
				notifyAfterAddDataEvent(null);
			}
		
			
		}
    	
    };
    
    /**
     * Listeners are notified in the order they were registered, and one added twice is called
     * twice.
     */
    private Vector mAddDataRepository = new Vector();
    
    public void AddOnAddDataListener(OnAddDataListener arml){
    	mAddDataRepository.addElement(arml);
    }
    
    /**
     * A concrete class with an empty onAfterAdd, so callers subclass it and override that method.
     */
    public static class OnAddDataListener implements EventListener{
    	public void onAfterAdd(Layer layer){}
    }
    
    /**
     * Calls each listener in turn on the caller's thread, before AddData returns to the dialog
     * handler.
     */
    private void notifyAfterAddDataEvent(Layer layer){
    	Enumeration enu = mAddDataRepository.elements();
    	while(enu.hasMoreElements()){
    		OnAddDataListener arml = (OnAddDataListener)enu.nextElement();
    		arml.onAfterAdd(layer);
    	}
    }
   
}

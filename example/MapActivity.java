/*
 * The library's example: the few lines a user puts in an Activity. It shows a MapControl, opens
 * the shapefile named by the intent's "shp" extra as a layer with a simple render and labels from
 * its first field, shows it whole with the pan tool set, and saves each drawn map as the PNG named
 * by the "png" extra.
 */
package example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;

import mapwork.swift.controls.MapControl;
import mapwork.swift.controls.mapcontrol.OnRefreshMapListener;
import mapwork.swift.controls.mapcontrol.RefreshMapEvent;
import mapwork.swift.draw2d.Paint;
import mapwork.swift.draw2d.Pen;
import mapwork.swift.draw2d.SolidBrush;
import mapwork.swift.system.DataSourceFactory;
import mapwork.swift.system.FeatureDataSet;
import mapwork.swift.system.FeatureLayer;
import mapwork.swift.system.FeatureRenderSimple;
import mapwork.swift.system.Parameters;
import mapwork.swift.system.Setting;
import mapwork.swift.system.data.DataString;
import mapwork.swift.tools.FullViewCommand;
import mapwork.swift.tools.MapPanTool;

public class MapActivity extends Activity {
	MapControl mMapControl;
	FeatureLayer mLayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Setting.InitActivity(this);
		mMapControl = new MapControl(this);
		setContentView(mMapControl);

		File shp = new File(getIntent().getStringExtra("shp"));
		Parameters parameters = Parameters.CreateParameters();
		parameters.AddAttribute("DRIVER", new DataString("SHAPE"));
		parameters.AddAttribute("DIR", new DataString(shp.getParent()));
		FeatureDataSet dataset = (FeatureDataSet) new DataSourceFactory().CreateDataSource(parameters)
				.OpenDataSet(shp.getName().replaceFirst("(?i)\\.shp$", ""));
		mLayer = (FeatureLayer) dataset.CreateLayer(null);
		Paint paint = new Paint();
		paint.SetPen(new Pen(Pen.Style.SolidStyle, 2, Color.BLUE));
		paint.SetBrush(new SolidBrush(Color.YELLOW));
		FeatureRenderSimple render = new FeatureRenderSimple();
		render.SetPaint(paint);
		mLayer.SetRender(render);
		mLayer.SetLabelExpression(dataset.GetFieldName(0));
		mMapControl.GetMap().AddLayer(mLayer);

		final String png = getIntent().getStringExtra("png");
		mMapControl.addRefreshMapListener(new OnRefreshMapListener() {
			@Override
			public void onAfterRefreshMap(RefreshMapEvent e) {
				mMapControl.EncoderImage(png, MapControl.EncoderImageType.EIT_Png);
			}
		});
		final FullViewCommand fullView = new FullViewCommand();
		fullView.onCreate(mMapControl);
		// The whole map is shown once the control has its size.
		mMapControl.post(new Runnable() {
			public void run() {
				fullView.excute();
			}
		});
		mMapControl.SetCurTool(new MapPanTool());
	}
}

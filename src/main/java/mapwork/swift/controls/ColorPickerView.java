/*
 * A plain colour palette for ColorPickerDialog: a row of hues over a bar that shows the picked
 * colour. A touch on the row picks the hue under the finger and redraws the bar in it.
 */
package mapwork.swift.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import mapwork.swift.system.Setting;

public class ColorPickerView extends View {
	private static final int COLUMNS = 12;

	private int m_color;
	private final Paint m_paint = new Paint();

	public ColorPickerView(Context context, int color) {
		super(context);
		m_color = color;
		setMinimumHeight(Setting.DipToPixel(context, 120));
	}

	private static int ColumnColor(int column) {
		return Color.HSVToColor(new float[] { 360f * column / COLUMNS, 1f, 1f });
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = (float) getWidth() / COLUMNS;
		float half = getHeight() / 2f;
		for (int i = 0; i < COLUMNS; i++) {
			m_paint.setColor(ColumnColor(i));
			canvas.drawRect(i * cell, 0, (i + 1) * cell, half, m_paint);
		}
		// The picked colour fills the lower half.
		m_paint.setColor(m_color);
		canvas.drawRect(0, half, getWidth(), getHeight(), m_paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() < getHeight() / 2f) {
			int column = (int) (event.getX() * COLUMNS / getWidth());
			m_color = ColumnColor(Math.max(0, Math.min(COLUMNS - 1, column)));
			invalidate();
		}
		return true;
	}
}

package co.talrolor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Dialog with a row of plain colour swatches. Tapping one hands its ARGB colour to the listener
 * and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	static final int[] COLORS = { Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
			Color.BLUE, Color.MAGENTA };

	public ColorPickerDialog(Context context, final OnColorChangedListener listener) {
		super(context);
		LinearLayout row = new LinearLayout(context);
		for (final int color : COLORS) {
			View swatch = new View(context);
			swatch.setBackgroundColor(color);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.colorChanged(color);
					dismiss();
				}
			});
			row.addView(swatch, new LinearLayout.LayoutParams(0, 96, 1));
		}
		setContentView(row);
	}
}

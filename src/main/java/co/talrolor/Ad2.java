/*
 * Same as the other ad row, but it inflates the ad2 layout and opens Settings.ad2URL, read at
 * click time after Settings.onCreate fills it from a string resource.
 */
package co.talrolor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.ralnolin.windmill3.R;

public class Ad2 extends Preference implements Preference.OnPreferenceClickListener{

	public Ad2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPreferenceClickListener(this);
	}
	
	@Override
	protected View onCreateView(ViewGroup parent) {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	return li.inflate(R.layout.ad2, null);
	}

	@Override
	public boolean onPreferenceClick(Preference p) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Settings.ad2URL));
			getContext().startActivity(intent);
		} catch (Exception e) {
		}
		// True marks the click as handled whether or not the viewer started.
		return true;
	}
	
}

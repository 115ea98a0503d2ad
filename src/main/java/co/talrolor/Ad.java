/*
 * Preference row that shows the ad layout in place of the default preference view and, when
 * tapped, opens Settings.adURL in a viewer. The URL is read at click time from that static field,
 * which Settings.onCreate assigns from a string resource.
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

public class Ad extends Preference implements Preference.OnPreferenceClickListener{

	public Ad(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPreferenceClickListener(this);
	}
	
	@Override
	protected View onCreateView(ViewGroup parent) {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// Inflated with a null parent, so the layout root's XML layout parameters are not applied.
    	return li.inflate(R.layout.ad, null);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Settings.adURL));
			getContext().startActivity(intent);
		} catch (Exception e) {
		}
		// Returns true so the click counts as handled even when no activity could open the URL.
		return true;
	}
	
}

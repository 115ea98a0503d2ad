/*
 * Preference screen that loads its entries from XML, wires click handling for app wall, more apps,
 * share, rate, feedback and color, and places a banner ad below them. onCreate copies the two
 * recommended-ad URLs into static fields that the Ad and Ad2 rows read. It also sets Wallpaper's
 * open-setting flag to true, and onResume, onPause and onDestroy set it the same way.
 * onPreferenceTreeClick does the work per key: it logs analytics events and launches intents, and
 * the color entry opens a picker whose result goes to the static saveColor and the "Color"
 * preference.
 */
package co.talrolor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.LinearLayout;

import co.ralnolin.windmill3.AppLauncher;
import co.ralnolin.windmill3.R;
import co.ralnolin.windmill3.Wallpaper;

import com.EuVLINUH.tZSxLPUo103596.Airpush;
import com.appbrain.AppBrain;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class Settings extends PreferenceActivity implements Preference.OnPreferenceClickListener,
Preference.OnPreferenceChangeListener  {
	
	/**
	 * Static, so the cached SharedPreferences is shared by every instance of this activity; it is
	 * filled on the first getPreferences call.
	 */
	protected static SharedPreferences pref;
	/**
	 * Assigned in onCreate from string resources and read by Ad and Ad2 when their rows are
	 * clicked.
	 */
	public static String adURL = "";
	public static String ad2URL = "";
	private AdView adView;
	static ListPreference localListPreference;
	private ColorPickerDialog dialog;
	/**
	 * Last color picked in the dialog, also persisted under the "Color" key.
	 */
	public static int saveColor;
	private boolean chooseColor = false;
	
	private Preference appwall_preference;
	private Preference moreapp_preference;
	private Preference shareapp_preference;
	private Preference rate_preference;
	private Preference feedback_preference;
	private Preference color_preference;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		
	    adURL = getResources().getString(R.string.recommended_ad);
	    ad2URL = getResources().getString(R.string.recommended_ad2);
	    
	    Airpush airpush = new Airpush(this);
		airpush.startPushNotification(false);
		
		AppBrain.initApp(this);
		MobclickAgent.onError(this);
	    UmengUpdateAgent.update(this);
		
		Wallpaper.setOpenSetting(true);
		
		addPreferencesFromResource(R.xml.settings);

		appwall_preference = findPreference("app_wall");
		moreapp_preference = findPreference("more_app");
		shareapp_preference = findPreference("share_app");
		rate_preference = findPreference("rate");
		feedback_preference = findPreference("feedback");
		color_preference = findPreference("Color");
		
		// Each key above must exist in R.xml.settings, since findPreference returns null for a
		// missing key and these calls would then throw. The color entry gets no listener here and
		// is matched in onPreferenceTreeClick instead.
		appwall_preference.setOnPreferenceClickListener(this);
		moreapp_preference.setOnPreferenceClickListener(this);
		shareapp_preference.setOnPreferenceClickListener(this);
		rate_preference.setOnPreferenceClickListener(this);
		feedback_preference.setOnPreferenceClickListener(this);
		
		setContentView(R.layout.admob);
		// Uses the same ad unit id parts as AppLauncher, in the same order.
		adView = new AdView(this, AdSize.SMART_BANNER, 
				AppLauncher.getMo1() + AppLauncher.getMo2() + AppLauncher.getMo3());
		LinearLayout layout = (LinearLayout)findViewById(R.id.adViewLayout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
	}	
			
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);	
		Wallpaper.setOpenSetting(true);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		Wallpaper.setOpenSetting(true);
	}
	
	@Override 
	protected void onDestroy() {
	    if (adView != null) adView.destroy();
	    super.onDestroy();
	    Wallpaper.setOpenSetting(true);
	}

	/**
	 * Fetches the default SharedPreferences on the first call only; every later call, from any
	 * instance, returns the cached object.
	 */
	public SharedPreferences getPreferences() {	
		if (pref == null) {
			pref = PreferenceManager.getDefaultSharedPreferences(this);
		}
		return pref;
	}
	
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		// ret stays true only for the app_wall key. Every other key reaches ret = false, so the
		// base class still applies its default click handling.
		boolean ret = true;
		// rain_size and bg only log an event here, then continue through the later checks.
		if (preference.getKey().equals("rain_size")) {
			try {
				MobclickAgent.onEvent(this, "rain_size");
			} catch (Exception e2) {
			}
		}
		if (preference.getKey().equals("bg")) {
			try {
				MobclickAgent.onEvent(this, "bg");
			} catch (Exception e2) {
			}
		}
		
		if (preference.getKey().equals("app_wall")) {
			try {
				MobclickAgent.onEvent(this, "Settings_app");
				AppBrain.getAds().showInterstitial(this);
			} catch (Exception e) {
				
			}
		} else {
			if (preference.getKey().equals("more_app")) {
				try {
					MobclickAgent.onEvent(this, "Settings_more");
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.developer_name)));
					startActivity(i);
				}catch (Exception e) {
					
				}
			}
			if (preference.getKey().equals("share_app")) {
				try {
					MobclickAgent.onEvent(this, "Settings_share");
					Intent intent=new Intent(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.setting_subject));
					intent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.setting_extratext));
					intent.setType("text/plain");
					startActivity(intent);
				}catch (Exception e) {
						
				}
			}
			if (preference.getKey().equals("rate")) {
				try {
					MobclickAgent.onEvent(this, "Settings_rate");
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(getResources().getString(R.string.setting_extratext)));
					startActivity(intent);
				}catch (Exception e) {
				
				}
			}
			if (preference.getKey().equals("feedback")) {
				try {
					MobclickAgent.onEvent(this, "Settings_fb");
					Intent intent = new Intent(Intent.ACTION_SEND);
					// EXTRA_EMAIL takes a String array, so the single feedback address is wrapped
					// in one.
					String []tos={getResources().getString(R.string.fb_email)};
					intent.putExtra(Intent.EXTRA_EMAIL, tos);
					intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
					intent.setType("text/plain");
					startActivity(intent);
				} catch (Exception e) {
				
				}
			}
			// The color entry is matched by object identity rather than by key. The listener
			// stores the picked color in saveColor and writes it under "Color" with commit, which
			// saves synchronously.
			if (preference == color_preference) {
				dialog = new ColorPickerDialog(this, new ColorPickerDialog.OnColorChangedListener() {
					@Override
					public void colorChanged(int color) {
						saveColor = color;
						getPreferences().edit().putInt("Color", color).commit();
					}
				});
				dialog.show();
			}
			ret = false;
		}
		return ret;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Accepts every new value unchanged.
		return true;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Returning false leaves the click unhandled, so Android passes it on to
		// onPreferenceTreeClick, where the actions run.
		return false;
	}
	
	
}

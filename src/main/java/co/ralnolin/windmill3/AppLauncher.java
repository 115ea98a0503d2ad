/*
 * Launcher screen for the live wallpaper. onCreate starts the push, analytics, update and AppBrain
 * SDKs, inflates the layout, and sends its five buttons to onClick. It also adds a banner ad when
 * a WebView database instance is available. onClick logs one analytics event per button, then
 * launches the matching screen or intent. The banner is kept in adView so onDestroy can release
 * it, and the static getMo methods are also used by Settings to build the same ad unit id.
 */
package co.ralnolin.windmill3;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewDatabase;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.talrolor.Settings;

import com.EuVLINUH.tZSxLPUo103596.Airpush;
import com.appbrain.AppBrain;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class AppLauncher extends Activity implements View.OnClickListener {

	private ImageView imageview;
	private TextView textview;
	/**
	 * Stays null when the WebView database check in onCreate fails, which is why onDestroy tests
	 * it before destroying.
	 */
	private AdView adView;
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Airpush airpush = new Airpush(this);
		airpush.startPushNotification(false);
		
		MobclickAgent.onError(this);
	    UmengUpdateAgent.update(this);
		setContentView(R.layout.applauncher);
		AppBrain.initApp(this);
		findViewById(R.id.main_setwallpaper).setOnClickListener(this);
		findViewById(R.id.main_setting).setOnClickListener(this);
		findViewById(R.id.main_sharethisapp).setOnClickListener(this);
		findViewById(R.id.main_moreapp).setOnClickListener(this);
		findViewById(R.id.main_appwall).setOnClickListener(this);
		
		// The banner is built and loaded only when WebViewDatabase.getInstance returns non-null;
		// otherwise adView stays null and the AdmobLayout container is left empty.
		if (WebViewDatabase.getInstance(this) != null) {
		    // The ad unit id is the three getMo parts joined in the order 1, 2, 3.
		    adView = new AdView(this, AdSize.SMART_BANNER, getMo1()+ getMo2() + getMo3());
		    LinearLayout layout = (LinearLayout)findViewById(R.id.AdmobLayout);
		    layout.addView(adView);
		    adView.loadAd(new AdRequest());
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}	
	
	@Override 
	protected void onDestroy() {
	    // The banner is destroyed before the superclass teardown, and the null check covers the
	    // case where onCreate skipped creating it.
	    if (adView != null) adView.destroy();
	    super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.main_setwallpaper: 
			try {
			MobclickAgent.onEvent(this, "AppLauncher_set");
			// From API 16 the CHANGE_LIVE_WALLPAPER intent can preselect this app's Wallpaper
			// service through its ComponentName. Older versions only get the generic chooser, so a
			// toast first tells the user which entry to pick.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				Intent intent = new Intent();
				final ComponentName cn = new ComponentName(this,
						Wallpaper.class);
				intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, cn);
				this.startActivity(intent);
				// The launcher closes itself after handing off to the wallpaper picker, in both
				// branches.
				this.finish();
			} else {
				Toast.makeText(this, R.string.choose_app_label, Toast.LENGTH_LONG).show();
				final Intent pickWallpaper = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				startActivity(pickWallpaper);
				this.finish();	
			}}catch (Exception e) {
				// No screen took the intent, so the user is told to pick the wallpaper by hand.
				Toast.makeText(this, R.string.choose_app_label, Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.main_appwall: {
			try {
			MobclickAgent.onEvent(this, "AppLauncher_app");
			// AppBrain.initApp runs in onCreate before any click can reach this interstitial call.
			AppBrain.getAds().showInterstitial(this);
		    }catch (Exception e) {
			
		    }
			break;
		}
		case R.id.main_setting: {
			// Launch failures are swallowed here and in the cases below.
			try {
			MobclickAgent.onEvent(this, "AppLauncher_setting");
			Intent i = new Intent(this, Settings.class);
			startActivity(i);
		    }catch (Exception e) {
			
		    }
			break;
		}
		case R.id.main_moreapp: {
			try {
			MobclickAgent.onEvent(this, "AppLauncher_more");
			// The developer_name string resource is parsed as a URI and opened with ACTION_VIEW,
			// so it has to hold a URI some installed app can view; otherwise the exception is
			// dropped.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.developer_name)));
			startActivity(i);
		    }catch (Exception e) {
			
		    }
			break;
		}
		case R.id.main_sharethisapp: {	
			try {
			MobclickAgent.onEvent(this, "AppLauncher_share");
			// Sends plain text whose subject and body come from string resources, letting the
			// system offer every app that accepts ACTION_SEND.
			Intent intent=new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.setting_subject));
			intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.setting_extratext));
			startActivity(intent);
			} catch (Exception e) {
				
			}
			break;
		}
		
		}
	}
	/**
	 * getMo1 through getMo3 return the parts of the banner ad unit id; this class and Settings
	 * both concatenate them in that order.
	 */
	public static String getMo1() {
		return "YOUR_ADMOB";
	}

	public static String getMo2() {
		return "_PUBLISHER";
	}

	public static String getMo3() {
		return "_ID";	
	}
}

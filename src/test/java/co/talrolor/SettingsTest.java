/*
 * Checks the Settings preference activity under Robolectric. Rows are tapped by key through the
 * list view, and each tap's started intent is read, or the log is searched with
 * AppLauncherTest.logged. The last test checks that a colour picked in the swatch dialog reaches
 * both Settings.saveColor and Wallpaper.getSaveColor.
 */
package co.talrolor;

import static co.ralnolin.windmill3.AppLauncherTest.logged;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceScreen;
import android.view.ViewGroup;

import co.ralnolin.windmill3.R;
import co.ralnolin.windmill3.Wallpaper;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private Settings settings;

	@Before
	public void open() {
		settings = Robolectric.buildActivity(Settings.class).setup().get();
	}

	/** Taps the row with this key in the list, as a person would. */
	private Intent tap(String key) {
		PreferenceScreen screen = settings.getPreferenceScreen();
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			if (key.equals(screen.getPreference(i).getKey())) {
				settings.getListView().performItemClick(null, i, i);
			}
		}
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void opensWithItsRowsAndBanner() {
		// Counts the rows through the list adapter, which is what a person scrolls.
		assertEquals(11, settings.getListView().getAdapter().getCount());
		assertTrue(((ViewGroup) settings.findViewById(R.id.adViewLayout)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void actionRowsDoTheirJobs() {
		assertEquals(settings.getString(R.string.developer_name), tap("more_app").getDataString());
		Intent share = tap("share_app");
		assertEquals("text/plain", share.getType());
		assertEquals(settings.getString(R.string.setting_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(settings.getString(R.string.setting_extratext), share.getStringExtra(Intent.EXTRA_TEXT));
		// The rate row is expected to use the share text as its intent data.
		assertEquals(settings.getString(R.string.setting_extratext), tap("rate").getDataString());
		Intent feedback = tap("feedback");
		assertEquals(Intent.ACTION_SEND, feedback.getAction());
		assertArrayEquals(new String[] { settings.getString(R.string.fb_email) },
				feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
		tap("app_wall");
		// The logged line ends with the context's class name, which ties the interstitial to the
		// Settings screen.
		assertTrue(logged("AppBrain", "showInterstitial co.talrolor.Settings"));
	}

	@Test
	public void adRowsOpenTheirPages() {
		assertEquals(settings.getString(R.string.recommended_ad), tap("ad").getDataString());
		assertEquals(settings.getString(R.string.recommended_ad2), tap("ad2").getDataString());
	}

	@Test
	public void pickedColourIsWhatTheWallpaperReads() {
		Robolectric.buildService(Wallpaper.class).create().get().onCreateEngine();
		tap("Color");
		// The dialog's content frame holds the swatch row; in the order white, red, yellow and so
		// on, child 1 is Color.RED.
		ViewGroup swatches = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
				.findViewById(android.R.id.content)).getChildAt(0);
		swatches.getChildAt(1).performClick();
		assertEquals(Color.RED, Wallpaper.getSaveColor());
		assertEquals(Color.RED, Settings.saveColor);
	}
}

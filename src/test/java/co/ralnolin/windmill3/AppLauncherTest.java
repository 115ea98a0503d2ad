/*
 * Checks the launcher activity under Robolectric. Each test sets up a fresh AppLauncher, then
 * either presses one button by id and inspects the next started intent, or searches the log lines
 * written by the ad and analytics classes. The helper logged is also used by SettingsTest.
 */
package co.ralnolin.windmill3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;

import co.talrolor.Settings;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest {
	private ActivityController<AppLauncher> controller;
	private AppLauncher launcher;

	@Before
	public void open() {
		// setup() runs create, start and resume, so the lines logged on resume exist before any
		// test runs.
		controller = Robolectric.buildActivity(AppLauncher.class).setup();
		launcher = controller.get();
	}

	/**
	 * Returns null when the click started nothing. Reading the intent removes it from the queue,
	 * so each press sees only its own intent.
	 */
	private Intent press(int id) {
		launcher.findViewById(id).performClick();
		return shadowOf(launcher).getNextStartedActivity();
	}

	/**
	 * Matches by prefix, so "showInterstitial" also matches "showInterstitial
	 * co.talrolor.Settings".
	 */
	public static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(message)) return true;
		}
		return false;
	}

	@Test
	public void opensWithBannerAndServicesAndDestroysBanner() {
		assertTrue(((ViewGroup) launcher.findViewById(R.id.AdmobLayout)).getChildAt(0) instanceof AdView);
		assertTrue(logged("Airpush", "startPushNotification"));
		assertTrue(logged("UmengUpdateAgent", "update"));
		assertTrue(logged("AppBrain", "initApp"));
		assertTrue(logged("MobclickAgent", "onResume"));
		// Pause comes before destroy, as on a device; the test expects both the analytics pause
		// and the banner's destroy to have been logged.
		controller.pause().destroy();
		assertTrue(logged("MobclickAgent", "onPause"));
		assertTrue(logged("AdView", "destroy"));
	}

	@Test
	public void setWallpaperOpensThePreviewAndCloses() {
		Intent intent = press(R.id.main_setwallpaper);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// The extra names the Wallpaper service, so the system picker opens straight onto this
		// wallpaper's preview.
		assertEquals(new ComponentName(launcher, Wallpaper.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		// After pointing the user at the wallpaper picker, the launcher closes itself.
		assertTrue(launcher.isFinishing());
		assertTrue(logged("MobclickAgent", "onEvent AppLauncher_set"));
	}

	@Test
	public void settingsOpensTheSettingsScreen() {
		assertEquals(Settings.class.getName(), press(R.id.main_setting).getComponent().getClassName());
	}

	@Test
	public void shareSendsSubjectAndText() {
		Intent intent = press(R.id.main_sharethisapp);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertEquals(launcher.getString(R.string.setting_subject), intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(launcher.getString(R.string.setting_extratext), intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAppsViewsTheDeveloperPage() {
		Intent intent = press(R.id.main_moreapp);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The developer_name string is used whole as the intent's data.
		assertEquals(launcher.getString(R.string.developer_name), intent.getDataString());
	}

	@Test
	public void appWallShowsTheInterstitial() {
		press(R.id.main_appwall);
		assertTrue(logged("AppBrain", "showInterstitial"));
	}
}

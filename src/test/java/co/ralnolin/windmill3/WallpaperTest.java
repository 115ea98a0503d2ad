/*
 * Tests the Wallpaper service's engines under Robolectric. Each test writes default
 * SharedPreferences, attaches engines the way the host does, and reads the Director's running
 * scene: a first child layer holding the sprites bg, b86 and b84 and, at night in portrait, a rain
 * particle system. Director and EventDispatcher are lazily created singletons shared by all
 * engines, so every attached engine is recorded and destroyed in @After. Preferences are committed
 * before attach; a later change shows only after Settings has been opened or
 * Wallpaper.setOpenSetting(true) has been called, and only once the engine is shown again.
 */
package co.ralnolin.windmill3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import co.talrolor.Settings;

import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.events.EventDispatcher;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private Wallpaper wallpaper;
	/**
	 * Engines to destroy after the test; a test that destroys its own engines clears this first.
	 */
	private final List<WallpaperService.Engine> engines = new ArrayList<WallpaperService.Engine>();

	@Before
	public void create() {
		wallpaper = Robolectric.buildService(Wallpaper.class).create().get();
	}

	@After
	public void destroy() {
		for (WallpaperService.Engine engine : engines) {
			engine.onDestroy();
		}
	}

	/**
	 * Callers must commit the returned editor before attaching, or the engine reads the old
	 * values.
	 */
	private SharedPreferences.Editor prefs() {
		return PreferenceManager.getDefaultSharedPreferences(wallpaper).edit();
	}

	/** Attaches an engine as the host does: created, then visible. */
	private WallpaperService.Engine attach() {
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		engine.onCreate(null);
		engine.onVisibilityChanged(true);
		engines.add(engine);
		return engine;
	}

	/** The scene's layer children: bg, b86, b84, then the rain when there is one. */
	private static List<Node> layers() {
		return Director.getInstance().getRunningScene().getChildren().get(0).getChildren();
	}

	private static String art(int layer) {
		return ((Sprite) layers().get(layer)).getTexture().getName();
	}

	/**
	 * The rotor's first action is expected to be a RepeatForever; the duration of the action it
	 * repeats is the time for one turn.
	 */
	private static float period(Node rotor) {
		return ((RepeatForever) rotor.getActions().get(0)).getAction().getDuration();
	}

	private static ParticleSystem rain() {
		// The rain, when present, is the fourth child; null means no rain was added.
		return layers().size() > 3 ? (ParticleSystem) layers().get(3) : null;
	}

	/**
	 * Changing the qualifiers alone does not reach the service, so its onConfigurationChanged is
	 * called with the new configuration.
	 */
	private void turn(String qualifier) {
		RuntimeEnvironment.setQualifiers(qualifier);
		wallpaper.onConfigurationChanged(wallpaper.getResources().getConfiguration());
	}

	@Test
	public void dayHasSkyCloudsAndNoRainScaledToTheScreen() {
		prefs().putString("day_night", "12").commit();
		attach();
		assertEquals("bg.rlb", art(0));
		assertEquals("b86.rlb", art(1));
		assertEquals("b84.rlb", art(2));
		assertEquals("yun1.rlb", ((Sprite) layers().get(0).getChildren().get(0)).getTexture().getName());
		assertNull(rain());
		// In portrait the layers are scaled by screen height over 800; in landscape (below) by
		// screen width over 1024.
		assertEquals(Wallpaper.heightSize / 800f, layers().get(0).getScale(), 1e-6);
	}

	@Test
	public void nightRainsInPortraitOnly() {
		prefs().putString("day_night", "22").commit();
		WallpaperService.Engine engine = attach();
		assertEquals("bg2.rlb", art(0));
		assertTrue(rain() instanceof ParticleRain);
		// The engine is hidden, the screen turned, and the engine shown again; the rebuilt scene
		// has no rain in landscape.
		engine.onVisibilityChanged(false);
		turn("+land");
		engine.onVisibilityChanged(true);
		assertNull(rain());
		assertEquals(Wallpaper.widthSize / 1024f, layers().get(0).getScale(), 1e-6);
		// Turns back to portrait when the test ends.
		turn("+port");
	}

	@Test
	public void rotorsTurnWithRotateTimeFarOnesSlower() {
		prefs().putString("rotateTime", "5").commit();
		attach();
		// With rotateTime 5 the nearest rotor turns in 5s and each farther layer adds 0.5s: 5.5s
		// for b86 and 6s for bg.
		assertEquals(6f, period(layers().get(0).getChildren().get(1)), 1e-5);
		assertEquals(5.5f, period(layers().get(1).getChildren().get(1)), 1e-5);
		assertEquals(5f, period(layers().get(2).getChildren().get(1)), 1e-5);
	}

	@Test
	public void offsetsMoveNearerLayersFarther() {
		WallpaperService.Engine engine = attach();
		engine.onOffsetsChanged(1, 0, 0.5f, 0, 0, 0);
		float scale = layers().get(0).getScale();
		for (int i = 0; i < 3; i++) {
			Sprite layer = (Sprite) layers().get(i);
			// At offset 1 each layer's right edge meets the screen's right edge: with width 480, a
			// sprite 1024 wide and scale 0.6, x = 480 - 614.4 = -134.4.
			assertEquals(Wallpaper.widthSize - layer.getWidth() * scale, layer.getPositionX(), 1e-3);
		}
		engine.onOffsetsChanged(0, 0, 0.5f, 0, 0, 0);
		// At offset 0 the nearest layer is back at x 0.
		assertEquals(0, layers().get(2).getPositionX(), 1e-3);
	}

	@Test
	public void openingTheSettingsRebuildsTheSceneOnResume() {
		prefs().putString("day_night", "12").commit();
		WallpaperService.Engine engine = attach();
		Scene scene = Director.getInstance().getRunningScene();
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		// Hiding and showing again, with nothing else changed, keeps the same scene object.
		assertSame(scene, Director.getInstance().getRunningScene());
		engine.onVisibilityChanged(false);
		prefs().putString("day_night", "22").commit();
		// Opening Settings while the engine is hidden is what makes the next show rebuild with the
		// newly saved night value.
		Robolectric.buildActivity(Settings.class).setup();
		engine.onVisibilityChanged(true);
		assertNotSame(scene, Director.getInstance().getRunningScene());
		assertEquals("bg2.rlb", art(0));
	}

	@Test
	public void followingTheClockRebuildsWhenNightFalls() {
		// With no day_night saved, the scene follows the clock: noon of the next day gives day
		// art.
		Calendar clock = Calendar.getInstance();
		clock.add(Calendar.DAY_OF_YEAR, 1);
		clock.set(Calendar.HOUR_OF_DAY, 12);
		SystemClock.setCurrentTimeMillis(clock.getTimeInMillis());
		WallpaperService.Engine engine = attach();
		engine.onVisibilityChanged(false);
		// Hiding the engine does not rebuild; the day art stays until the next show.
		assertEquals("bg.rlb", art(0));
		// 22:00 on the same day is later than noon, so the clock moves forward to night.
		clock.set(Calendar.HOUR_OF_DAY, 22);
		SystemClock.setCurrentTimeMillis(clock.getTimeInMillis());
		engine.onVisibilityChanged(true);
		assertEquals("bg2.rlb", art(0));
	}

	@Test
	public void enginesShareTheSceneAndTheLastEndsTheDirector() {
		WallpaperService.Engine first = attach();
		Scene scene = Director.getInstance().getRunningScene();
		WallpaperService.Engine second = attach();
		assertSame(scene, Director.getInstance().getRunningScene());
		// Cleared so that @After does not destroy these two engines a second time.
		engines.clear();
		first.onDestroy();
		assertSame(scene, Director.getInstance().getRunningScene());
		second.onDestroy();
		// Only the destroy of the last engine ends the Director, which clears its running scene.
		assertNull(Director.getInstance().getRunningScene());
	}

	@Test
	public void touchesReachTheDispatcherByKind() {
		WallpaperService.Engine engine = attach();
		// Each action is paired with the touch kind at the same index; ACTION_OUTSIDE is reported
		// as cancelled, the same as ACTION_CANCEL.
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP,
				MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_POINTER_DOWN,
				MotionEvent.ACTION_POINTER_UP };
		String[] kinds = { "touchesBegan", "touchesMoved", "touchesEnded", "touchesCancelled",
				"touchesCancelled", "touchesPointerBegan", "touchesPointerEnded" };
		for (int i = 0; i < actions.length; i++) {
			engine.onTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, 10, 0));
			assertEquals(kinds[i], EventDispatcher.getInstance().getLastTouch());
		}
	}

	@Test
	public void rainTakesTheChosenColourElseFadesWhite() {
		// 0x80336699 has alpha 0x80, red 0x33, green 0x66 and blue 0x99, expected as the floats
		// 0.2, 0.4, 0.6 and about 0.502, in red, green, blue, alpha order and followed by four
		// zeros.
		prefs().putString("day_night", "22").putBoolean("chooseColor", true).putInt("Color", 0x80336699).commit();
		WallpaperService.Engine engine = attach();
		ParticleSystem rain = rain();
		float[] chosen = { 0x33 / 255f, 0x66 / 255f, 0x99 / 255f, 0x80 / 255f, 0, 0, 0, 0 };
		assertArrayEquals(chosen, rain.getSetting("startColor"), 1e-6f);
		assertArrayEquals(chosen, rain.getSetting("endColor"), 1e-6f);
		assertEquals(Wallpaper.meteorCount, rain.getParticleCount());
		assertEquals(Wallpaper.widthSize / 2, rain.getSetting("position")[2], 1e-6);
		// The start size is the longer screen side over 8; for an 800-pixel side that is 100.
		assertEquals(Math.max(Wallpaper.widthSize, Wallpaper.heightSize) / 8f, rain.getSetting("startSize")[0], 1e-3);

		prefs().putBoolean("chooseColor", false).commit();
		// Forces the next show to rebuild without opening Settings. With no colour chosen, the
		// rain starts opaque white and ends as fully transparent white.
		Wallpaper.setOpenSetting(true);
		engine.onVisibilityChanged(true);
		assertArrayEquals(new float[] { 1, 1, 1, 1, 0, 0, 0, 0 }, rain().getSetting("startColor"), 0);
		assertArrayEquals(new float[] { 1, 1, 1, 0, 0, 0, 0, 0 }, rain().getSetting("endColor"), 0);
	}
}

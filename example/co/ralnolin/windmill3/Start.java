/*
 * Drives the launcher, settings screen and wallpaper under Robolectric and prints what each step
 * produced instead of asserting it. The launcher's buttons and the settings rows are clicked in
 * turn, and any activity a click started is printed under it. The settings values written there
 * are then read by a wallpaper engine, whose scene tree, offset handling and touch handling are
 * printed. The settings controller is paused after each change and resumed before the next one,
 * matching WallpaperTest's expectation that a shown engine rebuilds its scene once Settings has
 * been opened.
 */
package co.ralnolin.windmill3;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import co.talrolor.Settings;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.events.EventDispatcher;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays Android's part and no more. It opens the launcher and presses its buttons,
 * opens the settings screen and uses its rows, then attaches one engine to the wallpaper and
 * prints what each shows. The stand-ins' log lines show what they were asked to do.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		// Routes android.util.Log output to stdout, so the lines logged by the ad and analytics
		// classes appear between the printed lines in the order they were called.
		ShadowLog.stream = System.out;
		System.out.println("== Launcher");
		AppLauncher launcher = Robolectric.buildActivity(AppLauncher.class).setup().get();
		// Every Button under the same parent as the set-wallpaper button is pressed; children of
		// other view types are skipped.
		ViewGroup buttons = (ViewGroup) launcher.findViewById(R.id.main_setwallpaper).getParent();
		for (int i = 0; i < buttons.getChildCount(); i++) {
			if (buttons.getChildAt(i) instanceof Button) {
				Button button = (Button) buttons.getChildAt(i);
				System.out.println("[" + button.getText() + "]");
				button.performClick();
				// Checked after each click so that each started intent is printed under the button
				// that caused it.
				printStarted(launcher.getApplication());
			}
		}
		// AppLauncherTest expects the set-wallpaper button to finish the launcher, so this prints
		// true.
		System.out.println("launcher closed: " + launcher.isFinishing());
		System.out.println("banner: " + ((ViewGroup) launcher.findViewById(R.id.AdmobLayout)).getChildAt(0));

		System.out.println("== Settings");
		ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
		Settings settings = controller.get();
		PreferenceScreen screen = settings.getPreferenceScreen();
		ListView list = settings.getListView();
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			Preference row = screen.getPreference(i);
			System.out.println("row " + row.getKey() + ": " + row.getTitle());
			// List rows are skipped because clicking one opens its own choice dialog, which would
			// then be the latest dialog when the colour swatch is picked below.
			if (!(row instanceof ListPreference)) {
				// The list position is taken to equal the preference index, which holds while the
				// screen has no categories or headers.
				list.performItemClick(null, i, i);
				printStarted(settings.getApplication());
			}
		}
		((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0))
				.getChildAt(1).performClick();
		// The second swatch is Color.RED, 0xFFFF0000, so this prints "ffff0000".
		System.out.println("picked colour " + Integer.toHexString(Settings.saveColor));
		((ListPreference) screen.findPreference("day_night")).setValue("22");
		((ListPreference) screen.findPreference("rotateTime")).setValue("5");
		// Settings is paused after night ("22") and a rotate time of 5 are saved, so the engine
		// below builds the night scene.
		controller.pause();

		System.out.println("== Wallpaper (night chosen in the settings)");
		Wallpaper wallpaper = Robolectric.buildService(Wallpaper.class).create().get();
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		engine.onCreate(null);
		engine.onVisibilityChanged(true);
		print(Director.getInstance().getRunningScene(), "");
		// With xOffset 1, WallpaperTest expects each of the three sprite layers at screen width
		// minus its scaled width, so that its right edge meets the screen's right edge.
		engine.onOffsetsChanged(1, 0, 0.5f, 0, 0, 0);
		// The scene's first child is the layer holding bg, b86, b84 and, at night in portrait, the
		// rain.
		Node layer = Director.getInstance().getRunningScene().getChildren().get(0);
		System.out.println("offset 1 moves the layers to x " + layer.getChildren().get(0).getPositionX() + ", "
				+ layer.getChildren().get(1).getPositionX() + ", " + layer.getChildren().get(2).getPositionX());
		// A down event at (10, 10) reaches the dispatcher as "touchesBegan".
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		System.out.println("a touch reaches the dispatcher as " + EventDispatcher.getInstance().getLastTouch());

		System.out.println("== Wallpaper again after day is chosen in the settings");
		engine.onVisibilityChanged(false);
		// Resuming and then pausing Settings around the change to day ("12") lets the engine
		// rebuild on the next show.
		controller.resume();
		((ListPreference) screen.findPreference("day_night")).setValue("12");
		controller.pause();
		engine.onVisibilityChanged(true);
		Node day = Director.getInstance().getRunningScene();
		print(day, "");
		// A second engine is created without being shown, the way a preview is.
		WallpaperService.Engine preview = wallpaper.onCreateEngine();
		preview.onCreate(null);
		System.out.println("a second engine runs the same scene: " + (Director.getInstance().getRunningScene() == day));
		// The preview is destroyed first; the scene stays until the last engine goes, then
		// Director.end() clears it and null is printed.
		preview.onDestroy();
		engine.onDestroy();
		System.out.println("engine destroyed, Director's scene: " + Director.getInstance().getRunningScene());
	}

	/**
	 * Prints nothing when the click started no activity, as for the app-wall button, which only
	 * logs.
	 */
	private static void printStarted(android.app.Application application) {
		Intent started = shadowOf(application).getNextStartedActivity();
		if (started != null) {
			System.out.println("  starts " + started + " data " + started.getData() + " extras " + started.getExtras());
		}
	}

	/**
	 * Prints one line per node, indented two spaces per depth: texture name for sprites, particle
	 * count and colour arrays for particle systems, then position, scale and, for each
	 * RepeatForever action, the repeated action's class and duration (one full period, e.g. 5s for
	 * the nearest rotor at rotate time 5).
	 */
	private static void print(Node node, String indent) {
		String line = indent + node.getClass().getSimpleName();
		if (node instanceof Sprite) {
			line += " " + ((Sprite) node).getTexture().getName();
		}
		if (node instanceof ParticleSystem) {
			ParticleSystem rain = (ParticleSystem) node;
			line += " " + rain.getParticleCount() + " particles, colour from "
					+ java.util.Arrays.toString(rain.getSetting("startColor")) + " to "
					+ java.util.Arrays.toString(rain.getSetting("endColor"));
		}
		line += " at " + node.getPositionX() + "," + node.getPositionY() + " scale " + node.getScale();
		for (Action action : node.getActions()) {
			if (action instanceof RepeatForever) {
				RepeatForever repeat = (RepeatForever) action;
				line += ", repeats " + repeat.getAction().getClass().getSimpleName() + " every " + repeat.getAction().getDuration() + "s";
			}
		}
		System.out.println(line);
		for (Node child : node.getChildren()) {
			print(child, indent + "  ");
		}
	}
}

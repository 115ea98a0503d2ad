/*
 * Runs an animated live wallpaper: a scrolling landscape of spinning windmills in three depth
 * layers, drawn by a native-backed 2D engine through a GL renderer. onCreateEngine records the
 * preferences and screen size, and then each WindmillEngine attaches to the one shared Director.
 * Only the first live engine builds the scene, and a reference count tracks the others. MyLayer
 * reads the preferences to choose day or night art, the scale and the rotor speeds. Static fields
 * hold the shared sprites and flags, so offset changes move the layers in place, while hour
 * crossings and orientation changes set openSetting so that the next onResume rebuilds the scene.
 */
package co.ralnolin.windmill3;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.events.EventDispatcher;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYRect;

import net.rbgrn.opengl.GLWallpaperService;

public class Wallpaper extends GLWallpaperService{
	private static Sprite bg;
	private static Sprite b86;
	private static Sprite b84;
	static ParticleSystem emitter;
	static Director director;
	static boolean chooseColor;
	protected static SharedPreferences pref;
	static int saveColor;
	public Wallpaper() {
		super();
	}

	@Override
	public  Engine onCreateEngine() {
		// Preferences, screen size and orientation are stored before any engine exists, because the
		// MyLayer constructor reads pref, widthSize, heightSize and screenStatus.
		pref = PreferenceManager.getDefaultSharedPreferences(Wallpaper.this);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		widthSize = dm.widthPixels;
		heightSize = dm.heightPixels;
		screenStatus = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		return new WindmillEngine();
	}
	static {
		// The native libraries behind the engine load once, when the class is first used, before
		// any Director call.
		System.loadLibrary("wiskia");
		System.loadLibrary("xml2");
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
	}
	
	/**
	 * sRefCount counts the live engines sharing the one Director, and latestXOffset holds the
	 * latest horizontal wallpaper offset (0 to 1) used to place the background layers.
	 */
	static int sRefCount = 0;
	static float latestXOffset = 0;
	static boolean ResumeLayer=false;
	static int Ycolor=0;
	public static int widthSize=480;
	public static int heightSize=800;
	public static int meteorCount=5;
	/**
	 * spriteScale is the scale applied to the layer sprites. In Hour, 1 means follow the clock and
	 * any other value is used as a fixed hour. lastTime starts at 0, so the first daytime resume
	 * triggers a rebuild.
	 */
	private static float spriteScale=0;
	private static int Hour=1;
	private static boolean screenStatus;
	private static int nowTime=1;
	private static int lastTime=0;
	static boolean openSetting=false;
	private static boolean autoRun=true;
	
	/**
	 * Requests a scene rebuild at the next onResume, which clears the flag.
	 */
	public static void setOpenSetting(boolean value){
		openSetting=value;
	}
	/**
	 * Reads the stored colour on every call, falling back to white, and caches it in saveColor.
	 */
	public static int getSaveColor(){
		saveColor=pref.getInt("Color", Color.WHITE);
	   return saveColor;
	}
	public static boolean getChooseColor(){
		chooseColor = pref.getBoolean("chooseColor", false);
		return chooseColor;
	}
	class WindmillEngine extends GLEngine {
		private EventDispatcher mDispatcher;
		private GestureDetector mGestureDetector;
		WindmillEngine() {
			super();
		}
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			director = Director.getInstance();
			// Fixes the input density at high over default, 240/160 = 1.5, whatever the device
			// reports.
			Director.setDefaultInDensity(DisplayMetrics.DENSITY_HIGH / (float) DisplayMetrics.DENSITY_DEFAULT);
			director.attachContext(Wallpaper.this);
			setRenderer(director);
			mDispatcher = EventDispatcher.getInstance();
			mGestureDetector = new GestureDetector(Wallpaper.this, mDispatcher);
			mGestureDetector.setIsLongpressEnabled(true);
			setTouchEventsEnabled(true);
			// Only the first engine builds a scene; later engines render the scene the Director is
			// already running.
			if (sRefCount == 0) {
				Scene scene = Scene.make();
				scene.addChild(new MyLayer());
				director.runWithScene(scene);
			}
			++sRefCount;
		}
		@Override
		public void onResume() {
			 Director.getInstance().resume();
			 // Day/night check, done only in clock mode. Example: last resume at 17 and now 20
			 // gives 18 < 20 and 5 < 17 < 19, so the scene is rebuilt with night art. Hours 6 to
			 // 18 count as day, matching MyLayer.
			 if(Hour==1){
					Time time=new Time();
					time.setToNow();
					nowTime=time.hour;
					// rebuild the scene when the hour has crossed between day and night
					if((18 < nowTime || nowTime < 6) && (5 < lastTime && lastTime < 19))
						 openSetting=true;
					if((5 < nowTime && nowTime <19) &&  (18 < lastTime || lastTime < 6))
						 openSetting=true;
					lastTime=nowTime;
				  }
				// Covers hour crossings, orientation changes and external setOpenSetting calls.
				// The new MyLayer rereads every preference.
				if(openSetting){
					openSetting=false;
					Scene scene=Scene.make();
					scene.addChild(new MyLayer());
					director.replaceScene(scene);
				   }
			super.onResume();
		}
		@Override
		public void onPause() {
			Director.getInstance().pause();
			super.onPause();
		}
		@Override
		public void onDestroy() {				
            // The Director ends only when the last engine goes away, and the count is reset so
            // that the next onCreate builds a fresh scene.
            if (sRefCount <= 1) {
                Director.getInstance().end();
                sRefCount = 0;
            } else {
                --sRefCount;
            }				
			super.onDestroy();
		}
		@Override
		public void onOffsetsChanged(final float xOffset, float yOffset,final float xOffsetStep, float yOffsetStep,final int xPixelOffset, int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,xPixelOffset, yPixelOffset);
			// Stored before repositioning, because setBgSpritePosition reads latestXOffset
			// rather than its argument.
			latestXOffset=xOffset;
			setBgSpritePosition(xOffset);	
		}
		@Override
		public void onTouchEvent(MotionEvent event) {
			// The gesture detector sees the original event, and the dispatcher receives a copy.
			mGestureDetector.onTouchEvent(event);
			MotionEvent e = MotionEvent.obtain(event);
			switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				mDispatcher.touchesBegan(e);
			}
				break;
			case MotionEvent.ACTION_UP: {
				mDispatcher.touchesEnded(e);
			}
				break;
			case MotionEvent.ACTION_MOVE: {
				mDispatcher.touchesMoved(e);
			}
				break;
			// Cancel and outside events both end the touch sequence as cancelled.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE: {
				mDispatcher.touchesCancelled(e);
			}
				break;
			default:
				// pointer events carry the pointer index in the upper bits
				switch (e.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_POINTER_DOWN: {
					mDispatcher.touchesPointerBegan(e);
				}
					break;
				case MotionEvent.ACTION_POINTER_UP: {
					mDispatcher.touchesPointerEnded(e);
				}
					break;
				default:
					break;
				}
				break;
			}
		}
	}
	/**
	 * Builds the whole scene in its constructor. The static sprite fields are overwritten on every
	 * rebuild, so they always refer to the latest scene.
	 */
	static class MyLayer extends Layer implements  Director.IDirectorLifecycleListener {
		private static Sprite yun1;
		private static Sprite yun2;
		private static Sprite windmill;
		private static Sprite pillar;
		static int addTime=0;
		static int iBg;
		static float windmill_sz;
		/**
		 * time3 is the front rotor period, and time2 and time1 are 1.1 and 1.2 times it, so
		 * farther windmills turn slower. Example: rotateTime 3 gives 3.3 and 3.6.
		 */
		static float time1,time2,time3 = 3;
		static boolean manual,open=true;
		static float factor1,factor2,factor3;
		static boolean flag5,flag6,flag34;
		static boolean auto;
		private static boolean yun = false;
		Texture2D tex;
		private static ParticleSystem rainEmitter;
		private static MyLayer current;
		public MyLayer() {			
			// Integer.parseInt throws NumberFormatException if the stored string is not numeric.
			time3 = Integer.parseInt(pref.getString("rotateTime", "3"));
			time2 = time3*1.1f;
			time1 = time3*1.2f;
			Hour = Integer.parseInt(pref.getString("day_night", "1"));
			if (Hour==1){
				Time time=new Time();
				time.setToNow();
				nowTime=time.hour;
			}else{
				nowTime=Hour;
			}
			if(18 >= nowTime && nowTime >= 6){
				bg = Sprite.make(Texture2D.makeJPG("bg.rlb"));
				yun=true;
			}else{
				bg = Sprite.make(Texture2D.makeJPG("bg2.rlb"));
				yun=false;
			}
			// Landscape scales the background to the screen width, portrait to the height.
			// Example: heightSize 800 and a 400-high image give spriteScale 2.
			if(screenStatus == true){
				spriteScale=widthSize/bg.getWidth();
			}
			else{
				spriteScale=heightSize/bg.getHeight();
			}
			bg.setAnchor(0, 0);
			bg.setScale(spriteScale);
			bg.setDither(true);
			bg.setBlend(false);
			// At offset 0 the left edge sits at x 0. At offset 1 the layer shifts left by its
			// scaled width minus the screen width. Example: scaled width 1000, screen 480, offset
			// 0.5 gives x = -260.
			bg.setPosition(-latestXOffset*(bg.getWidth()*spriteScale-widthSize), 0);
			addChild(bg);
			b86 = Sprite.make(Texture2D.makePNG("b86.rlb"));
			b86.setScale(spriteScale);
			b86.setAnchor(0, 0);
			b86.setPosition(-latestXOffset*(b86.getWidth()*spriteScale-widthSize), 0);
			// Z-order 10 draws the hill layers above bg.
			addChild(b86,10);
			b84 = Sprite.make(Texture2D.makePNG("b84.rlb"));
			b84.setScale(spriteScale);
			b84.setAnchor(0, 0);
			b84.setPosition(-latestXOffset*(b84.getWidth()*spriteScale-widthSize), 0);
			addChild(b84,10);
			
			
			if(yun == true){
				yun1 = Sprite.make(Texture2D.makePNG("yun1.rlb"));
				yun1.setPosition(-yun1.getWidth(), -yun1.getHeight());
				yun1.setDither(true);
				yun1.setAnchor(0, 0);
				// The cloud starts just off the left edge and travels to bg's width at y 700 over
				// 40 units of action time, then restarts.
				MoveTo move1 = MoveTo.make(40.0f,-yun1.getWidth(),700,bg.getWidth(),700);
				RepeatForever repeat1=(RepeatForever) RepeatForever.make(move1).autoRelease();
				yun1.runAction(repeat1);
				bg.addChild(yun1);
				
				yun2 = Sprite.make(Texture2D.makePNG("yun2.rlb"));
				yun2.setPosition(-yun2.getWidth(),-yun2.getHeight());
				yun2.setDither(true);
				yun2.setAnchor(0, 0);

				// The second cloud starts farther left, by the first cloud's width plus 200, so
				// the two stay apart.
				MoveTo move2 = MoveTo.make(50.0f,-yun2.getWidth()-yun1.getWidth()-200,700,bg.getWidth(),700);
				RepeatForever repeat2=(RepeatForever) RepeatForever.make(move2).autoRelease();
				yun2.runAction(repeat2);
				bg.addChild(yun2);

			}else{
				// Rain is only added at night in portrait.
				if(screenStatus != true){
				rainEmitter=ParticleRain.make();
				rainEmitter.setPosition(-widthSize/4,heightSize);
				addChild(rainEmitter);
				}
			}
			
			
			
			tex = Texture2D.makePNG("wind.rlb");
			// Atlas coordinates are laid out for a 512-wide texture, and windmill_sz rescales
			// them. Example: a 1024-wide texture gives 2, so x 400 becomes 800.
			windmill_sz=tex.getWidth()/512f;
			for (int i = 0; i < 4; i++) {
				
				// The region at x 400 (100 by 355) is the pillar, and the region at 0,0 (356 by
				// 360) is the rotor.
				pillar = Sprite.make(tex, WYRect.make(400*windmill_sz, 0,100*windmill_sz,355*windmill_sz));
				pillar.setAnchor(0, 0);
				pillar.setPosition((228+i*200)*windmill_sz, 390*windmill_sz);
				pillar.setDither(true);	
				pillar.setScale(0.2f);
				bg.addChild(pillar);
				
				windmill = Sprite.make(tex, WYRect.make(0, 0, 356*windmill_sz, 360*windmill_sz));
				windmill.setPosition((206 + i*(200) +35.6f)*windmill_sz, 454*windmill_sz);
				windmill.setDither(true);
				windmill.setScale(0.2f);
				bg.addChild(windmill,1,i);
				// Each rotor starts i*30 degrees further round so they do not turn in step; i also
				// becomes the child tag.
				IntervalAction rotateTo =(IntervalAction) RotateTo.make(time1, i*30, 360+i*30).autoRelease();
				Action repeatForever=(Action) RepeatForever.make(rotateTo).autoRelease();
				windmill.runAction(repeatForever);
				
			}
			for(int i=0;i<3;i++){
				pillar = Sprite.make(tex, WYRect.make(400*windmill_sz, 0,100*windmill_sz,355*windmill_sz));
				pillar.setAnchor(0, 0);
				pillar.setPosition((95+i*450)*windmill_sz, 325*windmill_sz);
				pillar.setDither(true);	
				pillar.setScale(0.5f);
				b86.addChild(pillar);
				
				windmill = Sprite.make(tex, WYRect.make(0, 0, 356*windmill_sz, 360*windmill_sz));
				windmill.setPosition((89 + i*(450)+40)*windmill_sz, 488*windmill_sz);
				windmill.setDither(true);
				windmill.setScale(0.5f);
				b86.addChild(windmill,1,i);
				IntervalAction rotateTo =(IntervalAction) RotateTo.make(time2, i*30, 360+i*30).autoRelease();
				Action repeatForever=(Action) RepeatForever.make(rotateTo).autoRelease();
				windmill.runAction(repeatForever);
				
			}

			// Front layer: full scale, 60-degree offsets, and the fastest period, time3.
			for(int i=0;i<2;i++){
				pillar = Sprite.make(tex, WYRect.make(400*windmill_sz, 0,100*windmill_sz,355*windmill_sz));
				pillar.setAnchor(0, 0);
				pillar.setPosition((260+i*900)*windmill_sz, 220*windmill_sz);
				pillar.setDither(true);	
				b84.addChild(pillar);
				
				windmill = Sprite.make(tex, WYRect.make(0, 0, 356*windmill_sz, 360*windmill_sz));
				windmill.setPosition((149 + i*(900)+178)*windmill_sz, 548*windmill_sz);
				windmill.setDither(true);
				b84.addChild(windmill,1,i);
				IntervalAction rotateTo =(IntervalAction) RotateTo.make(time3, i*60, 360+i*60).autoRelease();
				Action repeatForever=(Action) RepeatForever.make(rotateTo).autoRelease();
				windmill.runAction(repeatForever);
			}
			// Registers for Director lifecycle callbacks, all of which are empty here. The layer it
			// replaces is unregistered, so the Director does not keep discarded scenes alive.
			if (current != null) director.removeLifecycleListener(current);
			current = this;
			director.addLifecycleListener(this);
			setTouchEnabled(true);
		}
		@Override
		public void onDirectorEnded() {}
		@Override
		public void onDirectorPaused() {}
		@Override
		public void onDirectorResumed() {}
		@Override
		public void onDirectorScreenCaptured(String path) {}
		@Override
		public void onSurfaceChanged(int width, int height) {}
		@Override
		public void onSurfaceCreated() {}
		@Override
		public void onSurfaceDestroyed() {}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    // Both orientations refresh the size and set openSetting so the next resume rebuilds with
	    // the new scale. screenStatus true means landscape.
	    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
	    	DisplayMetrics dm = getResources().getDisplayMetrics();
	    	widthSize = dm.widthPixels;
	    	heightSize = dm.heightPixels;
	    	screenStatus=false;
	    	openSetting=true;
	     
	    }
	    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	    	DisplayMetrics dm = getResources().getDisplayMetrics();
	    	widthSize = dm.widthPixels;
	    	heightSize = dm.heightPixels;
	    	screenStatus=true;
	    	openSetting=true;
	    }
		super.onConfigurationChanged(newConfig);
	}
	/**
	 * Uses latestXOffset rather than xOffset, and relies on bg, b86 and b84 having been created by
	 * a MyLayer.
	 */
	private static void setBgSpritePosition(float xOffset) {
		bg.setPosition(-latestXOffset*(bg.getWidth()*spriteScale-widthSize) ,0);
		b86.setPosition(-latestXOffset*(b86.getWidth()*spriteScale-widthSize) ,0);
		b84.setPosition(-latestXOffset*(b84.getWidth()*spriteScale-widthSize) ,0);
	}	
}

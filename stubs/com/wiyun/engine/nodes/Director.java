/*
 * Stand-in for the 2D engine's Director, which no registry serves: it keeps the context it is
 * attached to and the scene it runs, and tells its listeners of pause, resume and end. As a
 * renderer it draws nothing.
 */
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Director implements GLSurfaceView.Renderer {
	public interface IDirectorLifecycleListener {
		void onDirectorEnded();
		void onDirectorPaused();
		void onDirectorResumed();
		void onDirectorScreenCaptured(String path);
		void onSurfaceChanged(int width, int height);
		void onSurfaceCreated();
		void onSurfaceDestroyed();
	}

	private static Director instance;
	private final List<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	private Context context;
	private Scene runningScene;

	public static Director getInstance() {
		if (instance == null) {
			instance = new Director();
		}
		return instance;
	}

	/**
	 * The input density only scales touches for drawing, which the stand-in does not do.
	 */
	public static void setDefaultInDensity(float density) {
	}

	public void attachContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	public void removeLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.remove(listener);
	}

	public void runWithScene(Scene scene) {
		runningScene = scene;
	}

	public void replaceScene(Scene scene) {
		runningScene = scene;
	}

	public Scene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		for (IDirectorLifecycleListener listener : listeners) {
			listener.onDirectorPaused();
		}
	}

	public void resume() {
		for (IDirectorLifecycleListener listener : listeners) {
			listener.onDirectorResumed();
		}
	}

	public void end() {
		runningScene = null;
		for (IDirectorLifecycleListener listener : listeners) {
			listener.onDirectorEnded();
		}
		listeners.clear();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
	}
}

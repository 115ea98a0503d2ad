/*
 * Stand-in for the 2D engine's event dispatcher, which no registry serves: it takes gestures and
 * touches and keeps the kind of the last touch it received, as no node of the stand-in handles one.
 */
package com.wiyun.engine.events;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class EventDispatcher extends GestureDetector.SimpleOnGestureListener {
	private static EventDispatcher instance;
	private String lastTouch;

	public static EventDispatcher getInstance() {
		if (instance == null) {
			instance = new EventDispatcher();
		}
		return instance;
	}

	public String getLastTouch() {
		return lastTouch;
	}

	public void touchesBegan(MotionEvent event) {
		lastTouch = "touchesBegan";
	}

	public void touchesMoved(MotionEvent event) {
		lastTouch = "touchesMoved";
	}

	public void touchesEnded(MotionEvent event) {
		lastTouch = "touchesEnded";
	}

	public void touchesCancelled(MotionEvent event) {
		lastTouch = "touchesCancelled";
	}

	public void touchesPointerBegan(MotionEvent event) {
		lastTouch = "touchesPointerBegan";
	}

	public void touchesPointerEnded(MotionEvent event) {
		lastTouch = "touchesPointerEnded";
	}
}

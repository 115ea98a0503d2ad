/*
 * Stand-in for the 2D engine's action of a set duration (see Action).
 */
package com.wiyun.engine.actions;

public class IntervalAction extends Action {
	private final float duration;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}
}

/*
 * Stand-in for the 2D engine's move from one point to another (see Action).
 */
package com.wiyun.engine.actions;

public class MoveTo extends IntervalAction {
	private MoveTo(float duration) {
		super(duration);
	}

	public static MoveTo make(float duration, float startX, float startY, float endX, float endY) {
		return new MoveTo(duration);
	}
}

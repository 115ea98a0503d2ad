/*
 * Stand-in for the 2D engine's turn from one angle to another (see Action).
 */
package com.wiyun.engine.actions;

public class RotateTo extends IntervalAction {
	private RotateTo(float duration) {
		super(duration);
	}

	public static RotateTo make(float duration, float startAngle, float endAngle) {
		return new RotateTo(duration);
	}
}

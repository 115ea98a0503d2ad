/*
 * Stand-in for the 2D engine's endless repeat of an action (see Action).
 */
package com.wiyun.engine.actions;

public class RepeatForever extends Action {
	private final IntervalAction action;

	private RepeatForever(IntervalAction action) {
		this.action = action;
	}

	public static RepeatForever make(IntervalAction action) {
		return new RepeatForever(action);
	}

	public IntervalAction getAction() {
		return action;
	}
}

/*
 * Stand-in for the 2D engine's action, which no registry serves: actions are kept on the node
 * that runs them, and nothing plays them, as nothing is drawn.
 */
package com.wiyun.engine.actions;

public class Action {
	/**
	 * The engine frees the native side of an action with its node; the stand-in has none.
	 */
	public Action autoRelease() {
		return this;
	}
}

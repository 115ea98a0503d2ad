/*
 * Stand-in for the 2D engine's layer (see Node).
 */
package com.wiyun.engine.nodes;

public class Layer extends Node {
	/**
	 * Touches stop at the EventDispatcher in the stand-in, so this is not kept.
	 */
	public void setTouchEnabled(boolean enabled) {
	}
}

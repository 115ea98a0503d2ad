/*
 * Stand-in for the 2D engine's scene: the root node that the Director runs (see Node).
 */
package com.wiyun.engine.nodes;

public class Scene extends Node {
	public static Scene make() {
		return new Scene();
	}
}

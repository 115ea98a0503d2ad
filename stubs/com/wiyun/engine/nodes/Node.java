/*
 * Stand-in for the 2D engine's scene node, which no registry serves: it draws nothing but keeps
 * what it is given (children, position, scale and actions), so that a run can see the scene.
 */
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

import com.wiyun.engine.actions.Action;

public class Node {
	private final List<Node> children = new ArrayList<Node>();
	private final List<Action> actions = new ArrayList<Action>();
	private float positionX, positionY;
	private float scale = 1;

	public void addChild(Node child) {
		children.add(child);
	}

	/**
	 * The z-order and tag only matter to drawing and lookups, which the stand-in does not do.
	 */
	public void addChild(Node child, int z) {
		addChild(child);
	}

	public void addChild(Node child, int z, int tag) {
		addChild(child);
	}

	public List<Node> getChildren() {
		return children;
	}

	public void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
	}

	public float getPositionX() {
		return positionX;
	}

	public float getPositionY() {
		return positionY;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public void runAction(Action action) {
		actions.add(action);
	}

	public List<Action> getActions() {
		return actions;
	}
}

/*
 * Stand-in for the 2D engine's sprite (see Node): it keeps its texture and the size of the region
 * it shows. Anchor, dither and blend only change how it is drawn, and it is not drawn.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {
	private final Texture2D texture;
	private final float width, height;

	private Sprite(Texture2D texture, float width, float height) {
		this.texture = texture;
		this.width = width;
		this.height = height;
	}

	public static Sprite make(Texture2D texture) {
		return new Sprite(texture, texture.getWidth(), texture.getHeight());
	}

	public static Sprite make(Texture2D texture, WYRect rect) {
		return new Sprite(texture, rect.width, rect.height);
	}

	public Texture2D getTexture() {
		return texture;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setAnchor(float x, float y) {
	}

	public void setDither(boolean dither) {
	}

	public void setBlend(boolean blend) {
	}
}

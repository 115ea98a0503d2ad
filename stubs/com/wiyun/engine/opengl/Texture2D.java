/*
 * Stand-in for the 2D engine's texture, which no registry serves: it loads nothing onto a GPU but
 * reads the width and height of the named asset through the Director's context.
 */
package com.wiyun.engine.opengl;

import java.io.IOException;
import java.io.InputStream;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

public class Texture2D {
	private final String name;
	private final int width, height;

	private Texture2D(String name) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream in = Director.getInstance().getContext().getAssets().open(name);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("no asset " + name, e);
		}
		this.name = name;
		width = options.outWidth;
		height = options.outHeight;
	}

	public static Texture2D makePNG(String path) {
		return new Texture2D(path);
	}

	public static Texture2D makeJPG(String path) {
		return new Texture2D(path);
	}

	public String getName() {
		return name;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}

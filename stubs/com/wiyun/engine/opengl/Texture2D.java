// Stand-in for WiEngine's Texture2D (no renderer here): an image and the name it was loaded under.
package com.wiyun.engine.opengl;

import android.graphics.Bitmap;

public class Texture2D {
	public final String name;
	public final Bitmap bitmap;

	private Texture2D(String name, Bitmap bitmap) {
		this.name = name;
		this.bitmap = bitmap;
	}

	public static Texture2D make(String name, Bitmap bitmap) {
		return new Texture2D(name, bitmap);
	}
}

/*
 * Looks a texture up by name in the map Assets.init filled; an unknown name gives null.
 */
package candy.Candy.Line;

import com.wiyun.engine.opengl.Texture2D;

public class PubTexture2D {
	/**
	 * The texture of a PubTextureManager name; Assets.init must have run.
	 */
	public static Texture2D make(String name) {
		return Assets.textures.get(name);
	}
}

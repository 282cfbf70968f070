/*
 * Loads every file under the images asset folder into a texture once and keeps them in a static
 * map keyed by file name without its extension, which PubTexture2D.make reads.
 */
package candy.Candy.Line;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.wiyun.engine.opengl.Texture2D;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The images under assets/images, read once, by name without ".png".
 */
public class Assets {
	static Map<String, Texture2D> textures;

	public static void init(Context context) throws IOException {
		// Later calls return at once, so init may run on every start.
		if (textures != null) {
			return;
		}
		Map<String, Texture2D> t = new HashMap<String, Texture2D>();
		for (String file : context.getAssets().list("images")) {
			InputStream in = context.getAssets().open("images/" + file);
			// Cuts at the last dot, so "candy1.png" is stored as "candy1".
			String name = file.substring(0, file.lastIndexOf('.'));
			t.put(name, Texture2D.make(name, BitmapFactory.decodeStream(in)));
			in.close();
		}
		// The map is published only after every file has loaded, so a failed read leaves textures
		// null and a later init tries again.
		textures = t;
	}
}

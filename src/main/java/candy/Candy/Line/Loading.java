/*
 * Draws the loading image, loads the sounds at once, then half a second later calls the activity's
 * openGameMain by name through a one-shot selector.
 */
package candy.Candy.Line;

import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Shows the loading image while the sounds load, then opens the main menu.
 */
public class Loading extends PubLayer {
	public Loading(GameManager pg) {
		super(pg);
		of_create_label_sprite(WYRect.make(0, 0, ws.width, ws.height),
				PubTexture2D.make(PubTextureManager.loading));
		PubSoundPool.preLoad(g.act);
		// The string must name a method of the activity that takes one float.
		scheduleOnce(new TargetSelector(g.act, "openGameMain(float)", new Object[] { 0f }), 0.5f);
	}
}

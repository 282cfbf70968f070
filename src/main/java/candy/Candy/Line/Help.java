/*
 * Shows the help image over the whole screen and pops its scene on any touch or the back key,
 * going back to the scene below.
 */
package candy.Candy.Line;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYRect;

/**
 * The help image over the whole screen; a touch or the back key goes back to the menu.
 */
public class Help extends PubLayer {
	public Help(GameManager pg) {
		super(pg);
		of_create_label_sprite(WYRect.make(0, 0, ws.width, ws.height),
				PubTexture2D.make(PubTextureManager.help));
		setTouchEnabled(true);
		setKeyEnabled(true);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		Director.getInstance().popScene();
		// The touch is consumed wherever it lands.
		return true;
	}

	@Override
	public boolean wyKeyDown(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			Director.getInstance().popScene();
			return true;
		}
		// Other keys return false, so they are left unhandled here.
		return false;
	}
}

/*
 * Base for every screen: it reads the window size once, derives scale factors from a 480x800
 * design, and offers helpers that size, centre and attach sprites and buttons from design
 * rectangles. Subclasses build their nodes in their constructors using ws, fw and fh and reach the
 * activity through g.
 */
package candy.Candy.Line;

import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.Random;

/**
 * The base of the game's layers. Layouts are designed for a 480x800 portrait screen: fw and fh
 * scale the design to the window.
 */
public class PubLayer extends Layer {
	public GameManager g;
	public WYSize ws;
	public float fw;
	public float fh;

	public PubLayer(GameManager pg) {
		g = pg;
		ws = Director.getInstance().getWindowSize();
		// A 720x1280 window gives fw = fh = 1.5, so a 60-unit cell is 90 px.
		fw = ws.width / 480;
		fh = ws.height / 800;
	}

	public float getWHRatio() {
		return ws.width / ws.height;
	}

	/**
	 * Adds to this layer at z 0.
	 */
	public Node of_create_label_sprite(WYRect r, Texture2D t) {
		return of_create_label_sprite(this, r, t);
	}

	public Node of_create_label_sprite(WYRect r, Texture2D t, int z) {
		Sprite s = Sprite.make(t);
		place(this, s, r, z);
		return s;
	}

	/** r is in parent's space. */
	public Node of_create_label_sprite(Node parent, WYRect r, Texture2D t) {
		Sprite s = Sprite.make(t);
		place(parent, s, r, 0);
		return s;
	}

	public Node of_create_button(Node parent, WYRect r, Texture2D t, TargetSelector selector) {
		Button b = Button.make(t, selector);
		place(parent, b, r, 0);
		return b;
	}

	/**
	 * The rect becomes a content size and a centre, so callers think in corners: WYRect.make(30,
	 * 120, 60, 60) puts the node at (60, 150).
	 */
	static void place(Node parent, Node n, WYRect r, int z) {
		n.setContentSize(r.size.width, r.size.height);
		n.setPosition(r.midX(), r.midY());
		parent.addChild(n, z);
	}

	/**
	 * Shows count stars at random places over the layer, each fading out and in forever.
	 */
	public void of_play_particle_starlight(int count) {
		// The origin range stops 16 design units short of each edge, so stars stay inside the
		// layer; width and height both use fw, so each star is square.
		Random random = new Random();
		for (int i = 0; i < count; i++) {
			Node star = of_create_label_sprite(WYRect.make(random.nextFloat() * (ws.width - fw * 16),
					random.nextFloat() * (ws.height - fh * 16), fw * 16, fw * 16),
					PubTexture2D.make(PubTextureManager.star), 5);
			// A 0.8 s fade and its reverse, in sequence and repeated forever, make each star
			// blink.
			IntervalAction fade = FadeTo.make(0.8f, 255, 0);
			star.runAction(RepeatForever.make(Sequence.make(fade, fade.reverse())));
		}
	}
}

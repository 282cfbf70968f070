// Stand-in for WiEngine's WYGLSurfaceView (no renderer: nothing is drawn). Its size is the surface's;
// it hands touches to the running scene's touch-enabled layers and engine buttons, and key downs to
// its key-enabled layers.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

import java.util.ArrayList;
import java.util.List;

public class WYGLSurfaceView extends View {
	public WYGLSurfaceView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		Director.getInstance().start(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Director.getInstance().setWindowSize(w, h);
		for (Director.IDirectorLifecycleListener l : Director.getInstance().getLifecycleListeners()) {
			if (oldw == 0 && oldh == 0) {
				l.onSurfaceCreated();
			}
			l.onSurfaceChanged(w, h);
		}
	}

	/** The running scene's nodes, each after its parent, in z order. */
	private static List<Node> nodes() {
		List<Node> out = new ArrayList<Node>();
		Scene scene = Director.getInstance().getRunningScene();
		if (scene != null) {
			collect(scene, out);
		}
		return out;
	}

	private static void collect(Node node, List<Node> out) {
		out.add(node);
		for (Node child : node.getChildren()) {
			collect(child, out);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			List<Node> nodes = nodes();
			for (int i = nodes.size() - 1; i >= 0; i--) {
				Node n = nodes.get(i);
				if (n instanceof Layer && ((Layer) n).isTouchEnabled() && ((Layer) n).wyTouchesBegan(event)) {
					return true;
				}
			}
			for (int i = nodes.size() - 1; i >= 0; i--) {
				Node n = nodes.get(i);
				// This stub fires a button as soon as a touch goes down on it, unlike WiEngine,
				// where a button fires when the touch ends inside it.
				if (n instanceof Button && n.getBoundingBoxInWorld().containsPoint(
						Director.getInstance().convertToGL(event.getX(), event.getY()))) {
					((Button) n).getSelector().run();
					break;
				}
			}
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		for (Node n : nodes()) {
			if (n instanceof Layer && ((Layer) n).isKeyEnabled()) {
				((Layer) n).wyKeyDown(event);
				handled = true;
			}
		}
		return handled || super.onKeyDown(keyCode, event);
	}
}

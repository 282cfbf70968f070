// Stand-in for WiEngine's Button (no renderer here): a sprite whose selector runs when a touch lands on it.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class Button extends Sprite {
	private TargetSelector selector;

	public static Button make(Texture2D texture, TargetSelector selector) {
		Button b = new Button();
		b.setTexture(texture);
		b.selector = selector;
		return b;
	}

	public TargetSelector getSelector() {
		return selector;
	}
}

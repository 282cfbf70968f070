// Stand-in for WiEngine's CrossFadeTransition (no renderer here): the scene shows at once, without a fade.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class CrossFadeTransition {
	public static Scene make_2(float duration, Scene scene) {
		return scene;
	}
}

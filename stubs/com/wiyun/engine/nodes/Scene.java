// Stand-in for WiEngine's Scene (no renderer here): the window-sized root of what the director shows.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Scene extends Node {
	public static Scene make() {
		Scene scene = new Scene();
		WYSize s = Director.getInstance().getWindowSize();
		scene.setContentSize(s.width, s.height);
		scene.setPosition(s.width / 2, s.height / 2);
		return scene;
	}
}

// Stand-in for WiEngine's Node (no renderer here): children in z order, a position (the node's centre)
// and a size in the parent's space, actions kept but not animated, and calls scheduled on the main looper.
package com.wiyun.engine.nodes;

import android.os.Handler;
import android.os.Looper;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Node {
	private final List<Node> children = new ArrayList<Node>();
	private final List<Action> actions = new ArrayList<Action>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Node parent;
	private int z;
	private float x, y, width, height;

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		child.parent = this;
		child.z = z;
		int i = 0;
		while (i < children.size() && children.get(i).z <= z) {
			i++;
		}
		children.add(i, child);
	}

	public void removeChild(Node child, boolean cleanup) {
		children.remove(child);
		child.parent = null;
		if (cleanup) {
			child.handler.removeCallbacksAndMessages(null);
		}
	}

	public List<Node> getChildren() {
		return children;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** The rectangle that the node covers in the window. */
	public WYRect getBoundingBoxInWorld() {
		float left = x - width / 2, bottom = y - height / 2;
		for (Node p = parent; p != null; p = p.parent) {
			left += p.x - p.width / 2;
			bottom += p.y - p.height / 2;
		}
		return WYRect.make(left, bottom, width, height);
	}

	public Action runAction(Action action) {
		actions.add(action);
		return action;
	}

	public void scheduleOnce(TargetSelector selector, float delay) {
		handler.postDelayed(selector, (long) (delay * 1000));
	}

	public void unschedule(TargetSelector selector) {
		handler.removeCallbacks(selector);
	}

	public void autoRelease(boolean autoRelease) {
	}
}

// Stand-in for WiEngine's IntervalAction (no renderer here): an action that lasts a given time.
package com.wiyun.engine.actions;

public class IntervalAction extends Action {
	public final float duration;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	/** Actions without a reverse of their own run the same way back. */
	public IntervalAction reverse() {
		return this;
	}
}

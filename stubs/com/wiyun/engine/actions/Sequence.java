// Stand-in for WiEngine's Sequence (no renderer here): actions one after another.
package com.wiyun.engine.actions;

public class Sequence extends IntervalAction {
	public final IntervalAction[] actions;

	private Sequence(float duration, IntervalAction[] actions) {
		super(duration);
		this.actions = actions;
	}

	public static Sequence make(IntervalAction... actions) {
		float duration = 0;
		for (IntervalAction a : actions) {
			duration += a.duration;
		}
		return new Sequence(duration, actions);
	}
}

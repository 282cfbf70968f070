// Stand-in for WiEngine's FadeTo (no renderer here): an alpha change from one value to another.
package com.wiyun.engine.actions;

public class FadeTo extends IntervalAction {
	public final int from, to;

	private FadeTo(float duration, int from, int to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static FadeTo make(float duration, int from, int to) {
		return new FadeTo(duration, from, to);
	}

	public IntervalAction reverse() {
		return new FadeTo(duration, to, from);
	}
}

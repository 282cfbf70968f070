// Stand-in for WiEngine's ScaleBy (no renderer here): a scale by a factor.
package com.wiyun.engine.actions;

public class ScaleBy extends IntervalAction {
	public final float scale;

	private ScaleBy(float duration, float scale) {
		super(duration);
		this.scale = scale;
	}

	public static ScaleBy make(float duration, float scale) {
		return new ScaleBy(duration, scale);
	}

	public IntervalAction reverse() {
		return new ScaleBy(duration, 1 / scale);
	}
}

// Stand-in for WiEngine's JumpBy (no renderer here): jumps of a height over a move by (x, y).
package com.wiyun.engine.actions;

public class JumpBy extends IntervalAction {
	public final float x, y, height;
	public final int jumps;

	private JumpBy(float duration, float x, float y, float height, int jumps) {
		super(duration);
		this.x = x;
		this.y = y;
		this.height = height;
		this.jumps = jumps;
	}

	public static JumpBy make(float duration, float x, float y, float height, int jumps) {
		return new JumpBy(duration, x, y, height, jumps);
	}
}

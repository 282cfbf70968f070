// Stand-in for WiEngine's Action (no renderer here): actions are kept on their node, not animated.
package com.wiyun.engine.actions;

public class Action {
	public interface Callback {
		void onStart(int what);

		void onStop(int what);

		void onUpdate(int what, float elapsedTimeInSeconds);
	}

	private Callback callback;

	public Action autoRelease() {
		return this;
	}

	/**
	 * This stub only stores the callback and never calls it, unlike WiEngine, which calls onStart,
	 * onUpdate and onStop as the action runs.
	 */
	public void setCallback(Callback callback) {
		this.callback = callback;
	}
}

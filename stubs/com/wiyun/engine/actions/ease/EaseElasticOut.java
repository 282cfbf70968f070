// Stand-in for WiEngine's EaseElasticOut (no renderer here): an action with an elastic ease at its end.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;

public class EaseElasticOut extends IntervalAction {
	public final IntervalAction action;

	private EaseElasticOut(IntervalAction action) {
		super(action.duration);
		this.action = action;
	}

	public static EaseElasticOut make(IntervalAction action) {
		return new EaseElasticOut(action);
	}
}

// Stand-in for WiEngine's PrefUtil (the engine is not available): boolean settings in the default preferences.
package com.wiyun.engine.utils;

import android.preference.PreferenceManager;

import com.wiyun.engine.nodes.Director;

public class PrefUtil {
	public static boolean getBoolPref(String key, boolean defValue) {
		return PreferenceManager.getDefaultSharedPreferences(Director.getInstance().getContext()).getBoolean(key, defValue);
	}

	public static void setBoolPref(String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(Director.getInstance().getContext()).edit().putBoolean(key, value).commit();
	}
}

// Stand-in for the XTAD ad SDK (ad services are not rebuilt here): start() reports a finished load
// from a background thread; showDialog() only logs.
package com.xt.ads.game;

import android.content.Context;
import android.util.Log;

public class XTAD {
	public interface resultForDown {
		void loadFinsh();
	}

	private resultForDown result;

	public XTAD(Context context, String newUrl, String allUrl) {
	}

	public void setDownAllAtStart(boolean downAll) {
	}

	public void setResultForDown(resultForDown result) {
		this.result = result;
	}

	public void start() {
		new Thread() {
			public void run() {
				result.loadFinsh();
			}
		}.start();
	}

	public void showDialog() {
		Log.i("XTAD", "showDialog");
	}

	public void stop() {
	}
}

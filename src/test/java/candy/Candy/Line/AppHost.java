/*
 * Base for the Robolectric tests. launch starts the offers server from a JSON file, builds and
 * sets up CandyActivity, and lets its startup work finish. tap sends a down and an up to the decor
 * view of the showing dialog or else of the activity, back sends the back key the same way, and
 * settle drains the main looper and then moves its clock on, which also drives the engine's
 * scheduled ticks.
 */
package candy.Candy.Line;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.time.Duration;

import offers.OffersServer;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app on a 480x800 portrait screen with the offers stand-in up, and plays it as a
 * player would: taps in screen pixels, the back key, time passing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public abstract class AppHost {
	/**
	 * Set by launch; tap and back reach the activity through it.
	 */
	ActivityController<CandyActivity> app;

	CandyActivity launch() throws Exception {
		// The host plays any sound resource as a 1 s track.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The offers served over HTTP come from this file.
		OffersServer.start(new File("stubs/offers/offers.json"));
		app = Robolectric.buildActivity(CandyActivity.class).setup();
		// One second lets startup run on, including the 0.5 s Loading delay, until the menu shows.
		settle(1);
		return app.get();
	}

	static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A dismissed dialog is still returned as the latest, so only a showing one counts.
		return d != null && d.isShowing() ? d : null;
	}

	/** A tap goes to the dialog that shows, else to the activity. */
	void tap(float x, float y) throws Exception {
		// Screen coordinates become window coordinates by subtracting the decor view's screen
		// position.
		View root = (dialog() != null ? dialog().getWindow() : app.get().getWindow()).getDecorView();
		int[] at = new int[2];
		root.getLocationOnScreen(at);
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			root.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x - at[0], y - at[1], 0));
		}
		// A tap lasts 0.2 s: a list takes it as a click once its pressed state has shown.
		settle(0.2f);
	}

	void back() throws Exception {
		// Read once, before the key: the down may dismiss the dialog, and the up must still go to
		// the same window.
		Dialog d = dialog();
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			KeyEvent e = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
			if (d != null) {
				d.dispatchKeyEvent(e);
			} else {
				app.get().dispatchKeyEvent(e);
			}
		}
		settle(0);
	}

	/** Lets the background work end, then runs the looper for the given seconds. */
	static void settle(float seconds) throws InterruptedException {
		// Twenty 25 ms sleeps, each followed by a drain, give threads such as icon downloads time
		// to post back.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Then the looper's clock moves on by the given seconds, running the delayed posts due in
		// that span; 0 only drains.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}
}

/*
 * Wraps the activity's private preferences file named by CandyActivity.SHARED_MAIN; each getShared
 * call builds a new wrapper.
 */
package candy.Candy.Line;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "main" preferences that CandyActivity keeps its rating flag in.
 */
public class MyShared {
	public SharedPreferences shared;

	public static MyShared getShared(Context context) {
		MyShared s = new MyShared();
		s.shared = context.getSharedPreferences(CandyActivity.SHARED_MAIN, Context.MODE_PRIVATE);
		return s;
	}
}

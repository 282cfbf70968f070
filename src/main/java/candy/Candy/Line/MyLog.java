package candy.Candy.Line;

import android.util.Log;

/**
 * Debug logging that writes only when BuildConfig.DEBUG is true.
 */
public class MyLog {
	public static void d(String tag,String str) {
		// Only an empty tag is replaced; a null tag passes through.
		if("".equals(tag)){
			tag = "DefaultLog";
		}
		if(BuildConfig.DEBUG){
			Log.d(tag,str);
		}
	}
	public static void d(String tag,String str, Throwable tx) {
		if("".equals(tag)){
			tag = "DefaultLog";
		}
		if(BuildConfig.DEBUG){
			Log.d(tag,str,tx);
		}
	}
}

// Stand-in for Google's AdSize (ad services are not rebuilt here).
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}

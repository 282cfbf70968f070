/*
 * Tells whether a package is installed by asking the package manager for its info.
 */
package candy.Candy.Line;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckPackage {
	public boolean isInstall(String pkg, Context context) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}

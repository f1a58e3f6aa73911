package bicycle.kick.worldcup.champion;

import android.content.Context;
import android.content.pm.PackageManager;

class PackageChecker {

	// true when the package manager knows the package
	boolean isInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}

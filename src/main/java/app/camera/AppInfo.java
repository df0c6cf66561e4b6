package app.camera;

import com.elrano.mobilecho.abl.app.BaseApplication;

public abstract class AppInfo {

	/**
	 * Read once at class load, so BaseApplication.app must be set before first access.
	 */
	public static final String PACKAGE_NAME = BaseApplication.app.getPackageName();

	/** The app's label, as the launcher shows it. */
	public static final String label = BaseApplication.app.getApplicationInfo().loadLabel(BaseApplication.app.getPackageManager()).toString();
}

package app.camera;

import com.elrano.mobilecho.abl.app.BaseApplication;

public abstract class AppInfo {

	/**
	 * Read once at class load, so BaseApplication.app must be set before first access.
	 */
	public static final String PACKAGE_NAME = BaseApplication.app.getPackageName();
}

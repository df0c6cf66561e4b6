package standin;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Stand-in for loading the native core: registered as a shadow, BaseApplication is instrumented by
 * Robolectric, so its System.loadLibrary("c++_shared") and ("ablcore") do nothing and the core's
 * natives reach the Shadow* classes of this folder. A shadow of an Application extends
 * ShadowApplication.
 */
@Implements(className = "com.elrano.mobilecho.abl.app.BaseApplication")
public class ShadowBaseApplication extends ShadowApplication {
}

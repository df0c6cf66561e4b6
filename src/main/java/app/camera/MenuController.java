/*
 * Operations on a menu tied to a MainActivity through bind: opening, closing, turning swipe on or
 * off, asking whether it is open or animated, and configuration-change and resume hooks.
 */
package app.camera;

import android.content.res.Configuration;

import com.elrano.mobilecho.app.activity.MainActivity;

public interface MenuController {

    void open();

    boolean isAnimated();

    void setSwipeEnabled(boolean enabled);

    void close();

    void onConfigurationChanged(MainActivity mainActivity, Configuration configuration);

    void onResume();

    boolean isOpen();

    void bind(MainActivity mainActivity);
}

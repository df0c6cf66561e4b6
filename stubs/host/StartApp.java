/*
 * Runs Launch through JUnitCore and exits with 0 on success or 1 on failure. Launch starts the
 * package's launch activity, then follows at most ten started Intents that name a component, and
 * writes the last screen as a PNG. Android would also resolve Intents that name no component, but
 * here they end the chain.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Stand-in for Android's launcher, the host's part of a start under Robolectric: the manifest's
 * Application is created by Robolectric, this starts the manifest's MAIN/LAUNCHER activity, starts
 * each activity the app itself asks for (the host's job), and writes a PNG of the screen reached.
 * Usage: host.StartApp [png path]
 */
public class StartApp {
    static String png = "target/start.png";

    public static void main(String[] args) {
        if (args.length > 0) png = args[0];
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = start(intent);
            for (int hop = 0; hop < 10; hop++) {
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) next = shadowOf(app).getNextStartedActivity();
                if (next == null || next.getComponent() == null) break;
                activity = start(next);
            }
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("start: " + activity.getClass().getName() + " -> " + png);
        }

        private static Activity start(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        }
    }
}

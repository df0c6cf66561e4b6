package unnamed;

import android.view.View;

import com.privenex.porting.PLActivity;

/**
 * Base activity joining thumbnail callbacks with view touch handling. It declares nothing of its
 * own.
 */
public abstract class TouchActivity extends PLActivity implements ThumbnailListener, View.OnTouchListener {
}

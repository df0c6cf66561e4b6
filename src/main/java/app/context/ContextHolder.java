package app.context;

import android.content.Context;

import app.nodes.ConnectionType;

import com.elrano.mobilecho.R;

/**
 * Holds the application context for the component bindings (Hilt's ApplicationContextModule and
 * the resource holders built from it), tagged by the kind its builder gives.
 */
public class ContextHolder {
    public final int kind;
    public final Context context;

    public ContextHolder(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    public ContextHolder(Context context, boolean unused, byte defaults) {
        this(0, context);
    }

    /** The id of the drawable of that name in the app's package, 0 when there is none. */
    public int getDrawableResId(String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The name of a top-level listing, as the side menu names its sections. */
    public String getTypeName(ConnectionType type) {
        switch (type) {
            case FAVORITES:
                return context.getString(R.string.favorites);
            case NETWORK:
                return context.getString(R.string.network);
            case ON_MY_ANDROID:
                return context.getString(R.string.on_my_android);
            case SYNC_AND_SHARE:
                return context.getString(R.string.sync_and_share);
            default:
                throw new IllegalArgumentException("No name for " + type);
        }
    }
}

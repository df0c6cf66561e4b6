package viewcompat;

import androidx.core.view.WindowInsetsCompat;

import graphics.EdgeInsets;

/**
 * androidx.core's WindowInsetsCompat under the name the code uses (a copy of the real insets);
 * impl.getInsets(types) gives the insets of the given types.
 */
public final class WindowInsetsWrapper extends WindowInsetsCompat {
    public final Impl impl = new Impl(this);

    public WindowInsetsWrapper(WindowInsetsCompat insets) {
        super(insets);
    }

    public static final class Impl {
        private final WindowInsetsCompat insets;

        Impl(WindowInsetsCompat insets) {
            this.insets = insets;
        }

        public EdgeInsets getInsets(int typeMask) {
            return new EdgeInsets(insets.getInsets(typeMask));
        }
    }
}

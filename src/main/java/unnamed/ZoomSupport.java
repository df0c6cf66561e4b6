package unnamed;

/**
 * Zoom state of the selected drawing object.
 */
public final class ZoomSupport {
    private ZoomSupport() {
    }

    public static final class ZoomInfo {
        /** The object keeps its aspect ratio when resized. */
        public boolean keepRatio;
    }
}

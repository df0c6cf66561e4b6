package app.fileinfo;

/** OpenFileOutcome under the name the outcome classes of this package implement. */
public interface ExpandAnimationListener extends OpenFileOutcome {
}

package G6;

/** Stands in for javax.inject.Provider under the name Dagger's generated factories use here. */
public interface ExpandAnimationListener<T> extends javax.inject.Provider<T> {
}

package app.camera;

/** A fragment that its Hilt fragment component injects (BaseHiltFragment's subclasses). */
public interface InjectedFragment {
}

package app.camera2;

/** DefaultSessionActivity under the name the Hilt base of MainActivity and VideoActivity extends. */
public abstract class EventHandler extends DefaultSessionActivity {
}

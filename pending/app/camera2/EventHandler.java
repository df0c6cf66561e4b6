package app.camera2;

/** BaseSessionActivity under the name the Hilt base of MainActivity and VideoActivity extends. */
public abstract class EventHandler extends BaseSessionActivity {
}

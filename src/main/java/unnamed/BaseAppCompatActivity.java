package unnamed;

/**
 * Empty abstract base; subclasses inherit everything from AppCompatActivity unchanged.
 */
public abstract class BaseAppCompatActivity extends androidx.appcompat.app.AppCompatActivity
{
}

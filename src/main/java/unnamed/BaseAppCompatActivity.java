package unnamed;

/**
 * Empty abstract base; subclasses inherit everything from k_2 unchanged.
 */
public abstract class BaseAppCompatActivity extends androidx.appcompat.app.k_2
{
}

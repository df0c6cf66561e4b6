package activity;

import result.ResultRegistry;

/**
 * An activity's result registry (AndroidX's ComponentActivity registry under the name the code
 * casts to).
 */
public abstract class ActivityRegistry extends ResultRegistry {
}

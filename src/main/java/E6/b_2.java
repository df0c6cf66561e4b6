package E6;

/**
 * Hilt's GeneratedComponentManager under the name the app's Hilt classes implement: Z() is
 * generatedComponent().
 */
public interface b_2 extends GeneratedComponentManager {
    Object Z();

    @Override
    default Object generatedComponent() {
        return Z();
    }
}

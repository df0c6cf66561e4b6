package app.components;

/**
 * Hilt's GeneratedComponentManager under the name some Hilt fragments implement:
 * componentManager() is generatedComponent().
 */
public interface ComponentOwner extends E6.GeneratedComponentManager {
    Object componentManager();

    @Override
    default Object generatedComponent() {
        return componentManager();
    }
}

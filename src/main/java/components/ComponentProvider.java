package components;

/** Hilt's GeneratedComponentManager under the name some fragments implement: provideComponent(). */
public interface ComponentProvider extends E6.GeneratedComponentManager {
    Object provideComponent();

    @Override
    default Object generatedComponent() {
        return provideComponent();
    }
}

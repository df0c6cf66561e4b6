package E6;

/** Hilt's GeneratedComponentManager: owns a generated component and hands it out. */
public interface GeneratedComponentManager {
    Object generatedComponent();
}

package app.dialogs;

/**
 * Declares no members. generatedComponent()'s result must implement it, or the cast in onAttach
 * throws.
 */
public interface ComponentInjectable
{
}

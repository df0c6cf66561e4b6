package app.dialogs;

/**
 * Declares no members. Z()'s result must implement it, or the cast in onAttach throws.
 */
public interface ComponentInjectable
{
}

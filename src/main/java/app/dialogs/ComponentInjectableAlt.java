package app.dialogs;

/**
 * Declares no members. KeepBothDialogFragment's onAttach casts generatedComponent()'s result to
 * this type.
 */
public interface ComponentInjectableAlt
{
}

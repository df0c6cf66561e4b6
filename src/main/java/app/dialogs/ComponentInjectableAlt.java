package app.dialogs;

/**
 * Declares no members. KeepBothDialogFragment's onAttach casts Z()'s result to this type.
 */
public interface ComponentInjectableAlt
{
}

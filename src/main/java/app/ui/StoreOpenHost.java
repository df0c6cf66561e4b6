package app.ui;

/**
 * The password form's host once a wipe result arrives (FormCallback opens the store through it).
 */
public interface StoreOpenHost {
}

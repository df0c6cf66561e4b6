package ui;

/** The panes of the add/edit server wizard, in order: the server's details, then its password. */
public enum WizardStep {
    SERVER,
    PASSWORD
}

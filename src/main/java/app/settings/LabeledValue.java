package app.settings;

/**
 * Wraps a label/value pair for use in ArrayAdapter dropdown controls; toString() returns the label.
 */
public final class LabeledValue {

    public final String label;
    public final Object value;

    /**
     * toString() returns the label, so the adapter displays it; the value is never shown.
     */
    public LabeledValue(String label, Object value) {
        super();
        this.label = label;
        this.value = value;
    }

    @Override
    public final String toString() {
        return label;
    }
}

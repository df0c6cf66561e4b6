/*
 * Pairs each text selection handle kind with the Android theme attribute for its drawable;
 * getSelectedIndex returns that attribute id for IndexProvider.
 */
package unnamed;

public enum TextSelectHandle implements IndexProvider {
    NORMAL_HANDLE(android.R.attr.textSelectHandle),
    LEFT_HANDLE(android.R.attr.textSelectHandleLeft),
    RIGHT_HANDLE(android.R.attr.textSelectHandleRight);

    public final int attribute;

    TextSelectHandle(int att) {
        this.attribute = att;
    }

    @Override
    public final int getSelectedIndex() {
        return attribute;
    }
}

package unnamed;

/**
 * Case numbers of the object modes for DocumentFragment's hyperlink check: the text objects
 * (caret 1, selection 2, text box 3); every other mode is 0.
 */
public final class ObjectTypeSwitch {
    private ObjectTypeSwitch() {
    }

    public static final int[] $SwitchMap$unnamed$D6 = new int[ObjectControlType.values().length];

    static {
        $SwitchMap$unnamed$D6[ObjectControlType.eObjCtrTextCaret.ordinal()] = 1;
        $SwitchMap$unnamed$D6[ObjectControlType.eObjCtrTextSelect.ordinal()] = 2;
        $SwitchMap$unnamed$D6[ObjectControlType.eObjCtrTextBox.ordinal()] = 3;
    }
}

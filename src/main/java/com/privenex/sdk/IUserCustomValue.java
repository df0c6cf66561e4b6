package com.privenex.sdk;

/** Values the host app chooses (the input type of text fields). */
public interface IUserCustomValue {
    enum VALUE_TYPE { TEXTEDIT_INPUTTYPE }

    Object onGetCustomValue(VALUE_TYPE type);
}

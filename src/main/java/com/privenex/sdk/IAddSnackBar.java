package com.privenex.sdk;

import snackbar.SnackBarItem;

/** A host app callback; its members are added with their callers. */
public interface IAddSnackBar {
    /** When the office asks the host for a snackbar. */
    enum SNACKBAR_ADD_TYPE { OPEN_COMPLETE }

    /** The host's snackbar for that moment, or null for none. */
    SnackBarItem addSnackBar(SNACKBAR_ADD_TYPE type);
}

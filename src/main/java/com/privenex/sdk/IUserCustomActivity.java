package com.privenex.sdk;

import android.content.Intent;

/** The host app's own screens for some steps: an intent to start, or null for the office's own. */
public interface IUserCustomActivity {
    enum CUSTOM_TYPE { BACK, SAVE, SAVEAS, PDFEXPORT, INSERT_IMAGE, PDF_MANAGE_DATA }

    Intent getCustomActivity(CUSTOM_TYPE type);
}

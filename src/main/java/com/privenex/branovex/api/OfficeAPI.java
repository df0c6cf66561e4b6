package com.privenex.branovex.api;

import android.app.Activity;
import android.content.Intent;

import com.privenex.branovex.OfficeLauncher;
import com.privenex.porting.ActFragManager;
import com.privenex.sdk.InterfaceManager;
import com.privenex.sdk.SdkInterface;

/**
 * The office viewer's entry points for the host app: register the host's SDK interface, open a
 * document, and close every office screen.
 */
public final class OfficeAPI {
    private OfficeAPI() {
    }

    public static void registerSdkInterface(SdkInterface sdkInterface) {
        InterfaceManager.getInstance().setSdkInterface(sdkInterface);
    }

    /** Opens the document at path in the office viewer; its result comes back under requestCode. */
    public static void OpenDocument(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, OfficeLauncher.class);
        intent.putExtra("key_filename", path);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void finishAllActivity() {
        ActFragManager.getInstance().finishAllActivity();
    }
}

/*
 * Routes network and credential work to other services: requests are sent or cancelled through the
 * request manager fetched by name from the application's service map, and passwords are read,
 * saved and deleted through CredentialsManager. It also builds a device-description query string
 * from Build fields. All methods are static synchronized, so they run one at a time under the
 * class lock.
 */
package com.elrano.mobilecho.abl.core;

import access.NetworkUtil;

import requests.PendingRequest;
import requests.RequestAction;
import app.net.errors.RequestCompleter;
import requests.RequestManager;

import android.net.Uri;
import android.os.Build;

import com.elrano.mobilecho.abl.app.BaseApplication;

public class JavaABLDeviceNetworkOpMgr {
    private static final String TAG = "JavaABLDeviceNetworkOpMgr";

    private JavaABLDeviceNetworkOpMgr() {
    }

    private static synchronized boolean cancelRequest(ABLNetworkOp op) {
        JavaCoreServiceName name = JavaCoreServiceName.NETWORK_REQUEST_MGR;
        RequestManager manager = (RequestManager) BaseApplication.app.services.get(name);
        long opID = op.opID();
        // One registered object is cast both to RequestManager and to RequestCompleter, so it must
        // implement both or a ClassCastException follows.
        RequestCompleter completer = (RequestCompleter) manager;
        boolean found;
        // When no pending request has this op ID nothing is scheduled and false is returned;
        // otherwise a RequestAction with action 1 is queued on the completer's executor and true
        // is returned without waiting for it to run.
        synchronized (completer) {
            PendingRequest request = completer.findRequest(opID);
            if (request != null) {
                completer.executor.execute(new RequestAction(request, 1));
                found = true;
            } else {
                found = false;
            }
        }
        return found;
    }

    private static synchronized void deletePasswordForServerAndAccount(String server, String account) {
        CredentialsManager.deleteCredentials(server, account);
    }

    private static synchronized void disableAppPassword() {
        CredentialsManager.disableAppPassword();
    }

    private static synchronized String getDeviceParameters() {
        int methodUsed = NetworkUtil.NONE;
        // Example result: "&systemVersion=14&aboutdevice=x&systemPlatform=Android&model=y"; the
        // leading & lets it be appended to an existing query, and only DEVICE and MODEL are
        // URI-encoded.
        return "&systemVersion=" + Build.VERSION.RELEASE + "&aboutdevice=" + Uri.encode(Build.DEVICE) + "&systemPlatform=Android&model=" + Uri.encode(Build.MODEL);
    }

    private static synchronized String getPasswordForServerAndAccount(String server, String account) {
        char[] result = CredentialsManager.getCredentials(server, account);
        try {
            if (result == null) {
                // No stored password becomes "", so callers cannot tell a missing password from an
                // empty one.
                return "";
            }
            return new String(result);
        } finally {
            // The finally runs after the String copy is made, so erasing the array does not affect
            // the returned value.
            CredentialsManager.erasePassword(result);
        }
    }

    private static synchronized boolean savePasswordForServerAndAccount(String server, String account, String password) {
        CredentialsManager.saveCredentialsAndErase(server, account, password.toCharArray());
        // Always returns true.
        return true;
    }

    private static synchronized void sendRequest(ABLNetworkOp op) {
        JavaCoreServiceName name = JavaCoreServiceName.NETWORK_REQUEST_MGR;
        ((RequestCompleter) ((RequestManager) BaseApplication.app.services.get(name))).send(op);
    }
}

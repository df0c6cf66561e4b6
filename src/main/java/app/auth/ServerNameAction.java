package app.auth;

import androidx.lifecycle.MutableLiveData;

/**
 * The sign-in screens' check of a server the user named: execute posts a loading outcome to the
 * result, then, from the background, a success outcome with the server's ServerValidationInfo or
 * an error outcome with why the server could not be reached.
 */
public interface ServerNameAction {
    void execute(Object serverName, MutableLiveData result);
}

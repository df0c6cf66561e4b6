/*
 * Pushes each text change from the login form into LoginViewModel: kind 0 sets the username, any
 * other kind sets the password, and both then recompute whether login is enabled.
 */
package app.enroll;

import app.enrollment.BaseTextWatcher;

public final class EnrollTextWatcher extends BaseTextWatcher {
    public final int kind;
    public final LoginFragment host;

    public EnrollTextWatcher(LoginFragment host, int kind) {
        super(1);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0: {
                LoginViewModel viewModel = (LoginViewModel) host.getViewModel();
                // String.valueOf turns a null sequence into the text null rather than throwing.
                viewModel.setUsername(String.valueOf(s));
                viewModel.updateLoginEnabled();
                break;
            }
            default: {
                LoginViewModel viewModel = (LoginViewModel) host.getViewModel();
                viewModel.setPassword(String.valueOf(s));
                viewModel.updateLoginEnabled();
                break;
            }
        }
    }
}

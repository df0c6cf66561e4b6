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
        // Kind 0 edits the username; every other kind edits the password. A null sequence would be
        // stored as the text "null".
        switch (kind) {
            case 0: {
                LoginViewModel viewModel = host.getViewModel();
                viewModel.username = String.valueOf(s);
                viewModel.onCredentialsChanged();
                break;
            }
            default: {
                LoginViewModel viewModel = host.getViewModel();
                viewModel.password = String.valueOf(s);
                viewModel.onCredentialsChanged();
                break;
            }
        }
    }
}

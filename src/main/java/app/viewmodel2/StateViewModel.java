/*
 * View-model base with one D_2 field for each screen state item: file name, progress, sheet names,
 * titles, error message, error code, result code and dismiss flag. Each item also has a View field
 * that refers to the very same object. The model owns a coroutine error handler that posts error
 * codes back to it. It also shares one AppHelpers instance with the others.
 */
package app.viewmodel2;

import androidx.lifecycle.D_2;
import androidx.lifecycle.ViewModel;

import app.support.AppHelpers;

import kotlinx.coroutines.Job;

public class StateViewModel extends ViewModel {
    public final CoroutineErrorHandler errorHandler;
    public final D_2 errorCode;
    public final D_2 errorCodeView;
    public final D_2 errorMessage;
    public final D_2 errorMessageView;
    public final D_2 fileName;
    public final D_2 fileNameView;
    public final D_2 progress;
    public final D_2 progressView;
    public final D_2 resultCode;
    public final D_2 resultCodeView;
    public Job scope;
    public final AppHelpers sessionStore;
    public final D_2 sheetNames;
    public final D_2 sheetNamesView;
    public final D_2 titles;
    public final D_2 titlesView;
    public final D_2 dismissFlag;
    public final D_2 dismissFlagView;

    public StateViewModel() {
        // The first view model built creates the shared instance, and later ones reuse it.
        if (AppHelpers.instance == null) {
            AppHelpers.instance = new AppHelpers();
        }
        this.sessionStore = AppHelpers.instance;
        // The handler receives this view model so it can call postErrorCode on it.
        this.errorHandler = new CoroutineErrorHandler(this);
        this.fileName = new D_2();
        // The View field is the same object as its source, not a copy.
        this.fileNameView = this.fileName;
        this.progress = new D_2();
        this.progressView = this.progress;
        this.sheetNames = new D_2();
        this.sheetNamesView = this.sheetNames;
        this.errorMessage = new D_2();
        this.errorMessageView = this.errorMessage;
        this.titles = new D_2();
        this.titlesView = this.titles;
        this.errorCode = new D_2();
        this.errorCodeView = this.errorCode;
        this.dismissFlag = new D_2();
        this.dismissFlagView = this.dismissFlag;
        this.resultCode = new D_2();
        this.resultCodeView = this.resultCode;
    }

    public final void postResultCode(int resultCode) {
        // Both the result post and the message post send false to the dismiss flag first, while
        // error codes leave the dismiss flag alone.
        this.dismissFlag.k(Boolean.FALSE);
        this.resultCode.j(Integer.valueOf(resultCode));
    }

    public final void postErrorMessage(String message) {
        this.dismissFlag.k(Boolean.FALSE);
        this.errorMessage.j(message);
    }

    /**
     * The coroutine error handler calls this with 50000 or 20000.
     */
    public final void postErrorCode(int errorCode) {
        this.errorCode.j(Integer.valueOf(errorCode));
    }
}

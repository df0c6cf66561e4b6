/*
 * Routes user feedback to one of three outputs by its runtime type. UserFeedbackError values
 * become toasts through the MessageToaster. MessageAction values are turned into a Reportable and
 * reported to the sheet command adapter. DeviceInfoFeedback values go to the dialogFeedback
 * handler, and any other feedback type throws a RuntimeException.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.ErrorCodes;
import app.dialog.ErrorMessage;
import app.dialog.Reportable;
import app.editor.MessageAction;
import app.node.NodeEventHandler;

import android.content.Context;
import android.util.SparseArray;
import com.elrano.mobilecho.R;

import com.privenex.office.evengine.commands.sheet.TypedCallbackAdapter;

import kotlin.NoWhenBranchMatchedException;

public final class FeedbackDispatcher {
    public final Context context;
    /**
     * Must be assigned before a DeviceInfoFeedback is handled; while it is null, that case throws
     * an uninitialized-property exception.
     */
    public NodeEventHandler dialogFeedback;
    public NodeEventHandler pendingDialog;
    public final TypedCallbackAdapter sheetCommands;
    public final MessageToaster toastManager;

    public FeedbackDispatcher(MessageToaster messageToaster, Context context) {
        Intrinsics.checkNotNullParameter(messageToaster, "toastManager");
        Intrinsics.checkNotNullParameter(context, "context");
        this.toastManager = messageToaster;
        this.context = context;
        this.sheetCommands = new TypedCallbackAdapter(10, this);
    }

    public final void handleFeedback(UserFeedback feedback) {
        Reportable generic;
        if (feedback instanceof UserFeedbackError) {
            UserFeedbackError userFeedbackError = (UserFeedbackError) feedback;
            // Branches on the ordinal, so reordering UserFeedbackErrorType's constants changes
            // which branch runs. Any ordinal other than 0 or 1 throws.
            int ordinal = userFeedbackError.type.ordinal();
            String message = userFeedbackError.message;
            MessageToaster messageToaster = this.toastManager;
            if (ordinal == 0) {
                // Ordinal 0 shows the error's own resource id, message and params.
                messageToaster.show2(new ToastMessage(userFeedbackError.resId, 8, message, userFeedbackError.params));
                return;
            }
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            // Null and empty messages both fall back to the bare generic error resource.
            if (message == null || message.length() == 0) {
                messageToaster.show2(new ToastMessage(R.string.generic_error, 14, null, null));
                return;
            }
            // Example: for the message "timeout", the toast text is the generic error string
            // followed directly by "timeout", with no separator added here.
            messageToaster.show2(new ToastMessage(0, 11, this.context.getString(R.string.generic_error) + message, null));
            return;
        }
        if (feedback instanceof MessageAction) {
            TypedCallbackAdapter callbacks = this.sheetCommands;
            SparseArray sparseArray = ErrorCodes.codes;
            int messageId = ((MessageAction) feedback).messageId;
            // Codes registered in ErrorCodes.codes reuse their stored Reportable. An unregistered
            // code gets a new ErrorMessage carrying that code, so every MessageAction is reported.
            Reportable errorDialog = (Reportable) sparseArray.get(messageId);
            if (errorDialog == null) {
                ErrorMessage errorMessage = new ErrorMessage();
                errorMessage.errorCode = messageId;
                generic = errorMessage;
            } else {
                generic = errorDialog;
            }
            generic.reportTo(callbacks);
            return;
        }
        if (!(feedback instanceof DeviceInfoFeedback)) {
            throw new RuntimeException("Unknown error type.");
        }
        NodeEventHandler nodeEventHandler = this.dialogFeedback;
        if (nodeEventHandler != null) {
            nodeEventHandler.invoke(feedback);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFeedback");
            throw null;
        }
    }
}

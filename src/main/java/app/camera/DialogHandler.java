/*
 * A Kotlin no-argument function reference whose invoke picks its action by kind. Kind 0 shows the
 * product info dialog on the receiving MainActivity, and any other kind runs the invalidation
 * tracker's auto-close step on the receiving Room database. Both branches return Unit.
 */
package app.camera;

import androidx.room.RoomDatabase;
import app.enrollment.ProductInfoDialogFragment;
import com.elrano.mobilecho.app.activity.MainActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DialogHandler extends FunctionReferenceImpl implements Function0 {

    public final int kind;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl, which keeps the receiver that
     * invoke reads back; kind only selects the branch.
     */
    public DialogHandler(int arity, Object receiver, Class ownerClass, String funcName, String signature, int flags, int kind) {
        super(arity, receiver, ownerClass, funcName, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.receiver;
                mainActivity.getClass();
                new ProductInfoDialogFragment().show(mainActivity.getSupportFragmentManager(), "NewAppInstallationDialog");
                return Unit.INSTANCE;
            default:
                // Room's auto-close hook (RoomDatabase.onClosed): room-runtime 2.6.1 keeps that step
                // private as InvalidationTracker.onAutoCloseCallback, so it is reached by name.
                try {
                    java.lang.reflect.Method onClosed = androidx.room.InvalidationTracker.class.getDeclaredMethod("onAutoCloseCallback");
                    onClosed.setAccessible(true);
                    onClosed.invoke(((RoomDatabase) this.receiver).getInvalidationTracker());
                } catch (ReflectiveOperationException e) {
                    // A method that is missing or can't be reached surfaces as an unchecked
                    // failure, since invoke cannot declare checked exceptions.
                    throw new IllegalStateException(e);
                }
                return Unit.INSTANCE;
        }
    }
}

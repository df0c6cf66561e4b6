package app.executor;

import java.util.concurrent.Executor;

/**
 * A task of the tasks API (Play services' com.google.android.gms.tasks.Task in this tree): a result
 * or an exception that arrives later, with listeners told on the executor they name.
 */
public abstract class Task {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();

    public abstract Task addOnSuccessListener(Executor executor, OnSuccessListener listener);

    public abstract Task addOnFailureListener(Executor executor, OnFailureListener listener);
}

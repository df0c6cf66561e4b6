package app.datastore;

/** A data store's state after reading its data failed (readException the failure); see State. */
public final class ReadException extends State {
    public final Throwable readException;

    public ReadException(Throwable readException) {
        this.readException = readException;
    }
}

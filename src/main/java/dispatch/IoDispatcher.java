package dispatch;

/** The dispatcher for blocking IO work (kotlinx.coroutines' Dispatchers.IO). */
public final class IoDispatcher extends DispatchContext {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    private IoDispatcher() {
        super(kotlinx.coroutines.Dispatchers.getIO());
    }
}

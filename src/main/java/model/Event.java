package model;

import com.google.android.datatransport.Priority;

import org.jetbrains.annotations.NotNull;

/**
 * Event carrying a payload with a priority
 */
public final class Event {
    /**
     * Content to send
     */
    @NotNull
    public final Object payload;

    /**
     * Priority level
     */
    @NotNull
    public final Priority priority;

    /**
     * ctor
     *
     * @param payload Content to send
     * @param priority Priority level
     */
    public Event(@NotNull Object payload, @NotNull Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }

    /**
     * Two events are equal only when both payload and priority are equal. This must stay in step
     * with hashCode, which mixes the same two fields.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            final Event other = (Event) o;
            if (this.payload.equals(other.payload) && priority.equals(other.priority)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Components that are always null contribute nothing to the hash
        final int hash = (1000003 * 1000003 ^ payload.hashCode()) * 1000003;
        // The multiplications wrap on int overflow. Equal payload and priority always give the
        // same result.
        return (priority.hashCode() ^ hash) * -721379959;
    }

    @Override
    public String toString() {
        // code, productData and eventContext are printed as the literal text null; this class has
        // no such fields.
        return "Event{code=null, payload=" + payload + ", priority=" + priority + ", productData=null, eventContext=null}";
    }
}

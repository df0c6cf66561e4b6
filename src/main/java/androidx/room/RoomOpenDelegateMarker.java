package androidx.room;

/**
 * Stands in for Room 2.7's RoomOpenDelegateMarker (room-runtime 2.6.1 here has none): marks an
 * open delegate.
 */
public interface RoomOpenDelegateMarker {
}

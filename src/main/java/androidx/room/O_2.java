package androidx.room;

/** Room's RoomOpenDelegateMarker under the obfuscated name the code uses: marks an open delegate. */
public interface O_2 {
}

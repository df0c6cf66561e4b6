package androidx.room;

import java.util.Set;

import app.connection.AblConnection;

/**
 * One observer of Room's invalidation tracker (ObserverWrapper) under the obfuscated name the code
 * uses: a holds the observer, b the observed table ids, c their names, d the set of names given
 * when its only table changes.
 */
public class x_2 {
    public AblConnection a;
    public int[] b;
    public String[] c;
    public Set d;
}

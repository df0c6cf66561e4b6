package app.node;

import java.util.Set;

import connection.AblConnection;

/**
 * Stands in for one observer of Room's invalidation tracker (ObserverWrapper, in the form of a
 * later Room than the one on the class path): observer holds the observer, tableIds the observed
 * table ids, tableNames their names, singleTableSet the set of names given when its only table
 * changes.
 */
public class ObserverWrapper {
    public AblConnection observer;
    public int[] tableIds;
    public String[] tableNames;
    public Set singleTableSet;
}

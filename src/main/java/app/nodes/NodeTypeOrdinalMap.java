/*
 * Holds WhenMappings, a table from IntEnums ordinal to a case number that NodeSectionBuilder reads
 * when naming root nodes. Its length is the count of IntEnums.values(17). Only index 7 is set, to
 * 1; every other entry stays 0, so only that ordinal selects the placeholder folder name.
 */
package app.nodes;

import app.enums.IntEnums;

public abstract class NodeTypeOrdinalMap {

    public static final int[] WhenMappings;

    static {
        // The connection type table is filled in but not kept.
        int[] connectionTypeOrdinals = new int[ConnectionType.values().length];
        try {
            connectionTypeOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectionTypeOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectionTypeOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectionTypeOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectionTypeOrdinals[5] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectionTypeOrdinals[4] = 6;
        } catch (NoSuchFieldError e) {
        }
        int[] nodeTypeOrdinals = new int[IntEnums.values(17).length];
        try {
            nodeTypeOrdinals[7] = 1;
        } catch (NoSuchFieldError e) {
        }
        WhenMappings = nodeTypeOrdinals;
    }
}

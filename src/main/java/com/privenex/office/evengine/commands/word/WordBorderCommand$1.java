/*
 * Builds a lookup table, indexed by ObjectControlType ordinal, for WordBorderCommand.canUse.
 * Ordinals 33, 34 and 35 map to 1, 2 and 3, and every other entry stays 0. Each write has its own
 * NoSuchFieldError catch, so one failed entry does not stop the others.
 */
package com.privenex.office.evengine.commands.word;

import unnamed.ObjectControlType;

class WordBorderCommand$1 {
    static final int[] $SwitchMap$com$privenex$office$docview$object$EPBOCtrType = new int[ObjectControlType.values().length];

    static {
        try {
            $SwitchMap$com$privenex$office$docview$object$EPBOCtrType[33] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$privenex$office$docview$object$EPBOCtrType[34] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$privenex$office$docview$object$EPBOCtrType[35] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}

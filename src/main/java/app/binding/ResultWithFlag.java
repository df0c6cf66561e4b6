/*
 * Immutable pair of a FinalResult and a boolean flag passed along with it.
 */
package app.binding;

import abl.sync.FinalResult;

public final class ResultWithFlag {

    public final FinalResult result;
    public final boolean flag;

    public ResultWithFlag(FinalResult result, boolean flag) {
        this.result = result;
        this.flag = flag;
    }
}

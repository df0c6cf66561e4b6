/*
 * Receives office engine callbacks: a reset, document events, activity messages and
 * share-controller commands, each with optional arguments.
 */
package unnamed;

import com.privenex.office.DocCommand;
import com.privenex.office.PhBaseDefine;

public interface OfficeCallback {

    void onReset();

    void onEvent(DocCommand cmd, Object... objs);

    void onActivityMessage(PhBaseDefine.ActivityMsg msg);

    void onCommand(DocumentShareController cmd, Object... objs);
}

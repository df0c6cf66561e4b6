/*
 * Receives the entry map, holding title and definition, of a chosen function.
 */
package garrozo;

import java.util.TreeMap;

public interface SubPopupListener {
    void onFunctionChosen(TreeMap treeMap);
}

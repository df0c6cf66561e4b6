/*
 * Edit state for a server that does not exist yet. Nothing is loaded, the address can be edited,
 * and the display name comes from the shared name finder as the first name based on the address
 * that no server node under parent 0 uses.
 */
package app.coroutine;

import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import util.HashCombiner;
import kotlin.jvm.internal.Intrinsics;

public final class NewServerEditState extends ServerEditState {
    public final boolean addressEditable = true;
    public final UniqueServerNameFinder uniqueNameResolver;

    public NewServerEditState(UniqueServerNameFinder nameFinder) {
        this.uniqueNameResolver = nameFinder;
    }

    @Override
    public final boolean isAddressEditable() {
        return this.addressEditable;
    }

    @Override
    public final void loadServerInfo() {
    }

    @Override
    public final String getDisplayName() {
        String baseAddress = this.address;
        UniqueServerNameFinder nameFinder = this.uniqueNameResolver;
        nameFinder.getClass();
        Intrinsics.checkNotNullParameter(baseAddress, "address");
        // The finder's counter and result are reset on each call, so repeated calls restart from
        // the bare address.
        nameFinder.counter = 0;
        nameFinder.result = baseAddress;
        // Append "(n)" with a growing n until no server node has the name
        while (true) {
            String candidate = (String) nameFinder.result;
            if (candidate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("result");
                throw null;
            }
            ABLDeviceNode node = ((JavaFileHandler) nameFinder.fileHandler).findChildNodeWithNameInParent(candidate, 0L);
            // A free name, or one held only by a non-server node, ends the search.
            if (node == null || !node.isServer()) {
                break;
            }
            nameFinder.counter++;
            // Each candidate is built from the base address and the counter, not from the previous
            // candidate.
            nameFinder.result = HashCombiner.appendIntAndText(HashCombiner.builderOf(baseAddress, "("), nameFinder.counter, ")");
        }
        String uniqueName = (String) nameFinder.result;
        if (uniqueName != null) {
            return uniqueName;
        }
        Intrinsics.throwUninitializedPropertyAccessException("result");
        throw null;
    }
}

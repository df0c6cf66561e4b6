package app.edit;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

/** EditRefresh under the name the edit manager builds it by. */
public final class LazyProvider extends EditRefresh {
    public LazyProvider(ABLDeviceNode node) {
        super(node);
    }
}

package navigation;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArrayDeque;

/**
 * A back stack of destinations (app.camera.OnBackCallback, mode 1, pops it on back): entries are
 * pushed with navigate, popped down to a destination, and listeners hear of each change.
 */
public class NavigationController {
    public final ArrayDeque<BackStackEntry> backStack = new ArrayDeque<>();
    public final List<Runnable> listeners = new ArrayList<>();

    public void navigate(Destination destination) {
        backStack.addLast(new BackStackEntry(destination));
        notifyBackStackChanged();
    }

    /**
     * Pops the entries above the newest entry of destinationId, and that entry too when inclusive;
     * says whether anything was popped (nothing is when the destination is not on the stack).
     */
    public boolean popBackStack(int destinationId, boolean inclusive, boolean saveState) {
        int index = -1;
        for (int i = backStack.size() - 1; i >= 0; i--) {
            if (backStack.get(i).destination.id == destinationId) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return false;
        }
        int keep = inclusive ? index : index + 1;
        boolean popped = false;
        while (backStack.size() > keep) {
            backStack.removeLast();
            popped = true;
        }
        return popped;
    }

    public void notifyBackStackChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}

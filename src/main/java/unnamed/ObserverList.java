/*
 * Observable whose add and delete overrides keep observers in their own public list rather than
 * calling the base class methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public final class ObserverList extends Observable {
    public final ArrayList observers = new ArrayList();

    @Override // java.util.Observable
    public final synchronized void addObserver(Observer observer) {
        // A duplicate add is ignored, so each observer appears in the list at most once.
        if (!this.observers.contains(observer)) {
            this.observers.add(observer);
        }
    }

    @Override // java.util.Observable
    public final synchronized void deleteObserver(Observer observer) {
        this.observers.remove(observer);
    }
}

package com.privenex.office.evengine;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Class to store observers for Shape property changes.
 *
 */
public class EvObjectObservable extends Observable {

    /**
     * Observers are kept in this list rather than in Observable's own storage. The inherited
     * notifyObservers and countObservers therefore do not see them.
     */
    public final List observers;
    public final Handler mainHandler;

    public EvObjectObservable() {
        this.observers = new ArrayList();
        // Created on the constructing thread, so posted notifications run on that thread's looper.
        this.mainHandler = new Handler();
    }

    /**
     * Sends data to the Observer objects.
     * @param pointArray The editor shape data used to update the UI.
     */
    public final void notifyObjectChanged(EV.EDITOR_OBJECT_POINTARRAY pointArray) {

        // Observers are called in the order they were added.
        Iterator i;
        synchronized (this) {
            i = new ArrayList(observers).iterator();
        }
        while (i.hasNext()) {
            Observer observer = (Observer)i.next();
            observer.update(this, pointArray);
        }
    }

    @Override
    public synchronized void addObserver(Observer observer) {

        // Adding an observer that is already registered has no effect.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * Schedules the given editor shape data to be posted to the observers'
     * update function on the handler's thread.
     * @param pointArray Shape data
     */
    public void postObjectChange(EV.EDITOR_OBJECT_POINTARRAY pointArray) {
        // Unlike notifyObjectChanged, this returns at once and notifies later on the handler's
        // thread.
        mainHandler.post(() -> notifyObjectChanged(pointArray));
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        observers.remove(observer);
    }
}

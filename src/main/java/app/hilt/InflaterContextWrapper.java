/*
 * Wraps a fragment's context so that requests for the layout inflater return a LayoutInflater
 * cloned into this wrapper, while every other service lookup goes to the base context. Each
 * constructor registers a FragmentLifecycleObserver built around this wrapper on the fragment's
 * lifecycle. The clone is made on the first inflater request, from the inflater given to the
 * constructor or else the base context's own inflater.
 */
package app.hilt;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import java.util.Objects;

/**
 * ContextWrapper that hands out a LayoutInflater cloned into this context and registers
 * an observer on the fragment's lifecycle.
 */
public class InflaterContextWrapper
extends ContextWrapper {
    public LayoutInflater baseInflater;
    /**
     * The base inflater cloned into this context; created on first request.
     */
    public LayoutInflater inflater;

    public InflaterContextWrapper(Context base, Fragment fragment) {
        super(Objects.requireNonNull(base));
        FragmentLifecycleObserver observer = new FragmentLifecycleObserver(this);
        this.baseInflater = null;
        Objects.requireNonNull(fragment);
        fragment.getLifecycle().addObserver(observer);
    }

    public InflaterContextWrapper(LayoutInflater inflater, Fragment fragment) {
        // Here the wrapper's base is the given inflater's context, and that inflater is the one
        // cloned later.
        super(Objects.requireNonNull(inflater.getContext()));
        FragmentLifecycleObserver observer = new FragmentLifecycleObserver(this);
        this.baseInflater = inflater;
        Objects.requireNonNull(fragment);
        fragment.getLifecycle().addObserver(observer);
    }

    @Override
    public final Object getSystemService(String service) {
        // "layout_inflater" matches Context.LAYOUT_INFLATER_SERVICE. Once made, the clone is
        // cached, so later requests return the same instance.
        if (!"layout_inflater".equals(service)) {
            return this.getBaseContext().getSystemService(service);
        } else {
            if (this.inflater == null) {
                if (this.baseInflater == null) {
                    this.baseInflater = (LayoutInflater) this.getBaseContext().getSystemService("layout_inflater");
                }

                this.inflater = this.baseInflater.cloneInContext(this);
            }

            return this.inflater;
        }
    }
}

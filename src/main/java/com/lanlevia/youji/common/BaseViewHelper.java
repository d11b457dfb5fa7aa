/*
 * Holds a screen reference in v. When the screen is a LifecycleOwner, the helper observes its
 * lifecycle so that v is cleared when the screen is destroyed. Subclasses get onVHCleared when the
 * ViewModel itself is cleared.
 */
package com.lanlevia.youji.common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

/** A ViewModel holding its screen in v, dropped when the screen is destroyed. */
public class BaseViewHelper<V> extends ViewModel {
    protected volatile V v;

    private final LifecycleEventObserver observer = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The observer unregisters itself so the destroyed owner's lifecycle no longer
            // references this helper.
            source.getLifecycle().removeObserver(this.observer);
            // Clears v only if it is still the destroyed screen, so a newer screen set after a
            // recreation is kept.
            if (v == source) {
                v = null;
            }
        }
    };

    public void setView(V view) {
        v = view;
        if (view instanceof LifecycleOwner) {
            ((LifecycleOwner) view).getLifecycle().addObserver(observer);
        }
    }

    protected void onVHCleared() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        onVHCleared();
    }
}

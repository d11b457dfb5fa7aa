/*
 * RecyclerView can throw IndexOutOfBoundsException during layout when the adapter's data changes
 * without a matching notify. This manager catches that error, prints it, and lets that layout pass
 * end early instead of crashing.
 */
package com.lanlevia.youji.common.xrecyclerview.divider;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A vertical LinearLayoutManager that survives the list changing under it during layout. */
public class CatchLinearLayoutManager extends LinearLayoutManager {
    public CatchLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Turns every RecyclerView adapter change notification into one no-argument callback. Each
 * override calls super first and then invokes the callback, discarding the positions, counts and
 * payloads.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

public final class DataChangeObserver extends RecyclerView.AdapterDataObserver {

    /**
     * The same callback runs for a full change, range changes, inserts, moves and removals.
     */
    public final Function0 callback;

    public DataChangeObserver(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        callback.invoke();
    }

    @Override
    public final void onItemRangeChanged(int i, int i1) {
        super.onItemRangeChanged(i, i1);
        callback.invoke();
    }

    @Override
    public final void onItemRangeChanged(int i, int i1, Object o) {
        super.onItemRangeChanged(i, i1, o);
        // The payload variant is forwarded too, so partial updates trigger the callback as well.
        callback.invoke();
    }

    @Override
    public final void onItemRangeInserted(int i, int i1) {
        super.onItemRangeInserted(i, i1);
        callback.invoke();
    }

    @Override
    public final void onItemRangeMoved(int i, int i1, int i2) {
        super.onItemRangeMoved(i, i1, i2);
        // A move of one item still triggers exactly one invocation.
        callback.invoke();
    }

    @Override
    public final void onItemRangeRemoved(int i, int i1) {
        super.onItemRangeRemoved(i, i1);
        callback.invoke();
    }
}

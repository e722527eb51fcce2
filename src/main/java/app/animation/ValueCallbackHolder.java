/*
 * Passes a start and end value to a ValueCallback through one reused CallbackHolder and returns
 * whatever the callback computes.
 */
package app.animation;

import app.composition.ValueCallback;

public final class ValueCallbackHolder<T> {

    public final CallbackHolder holder = new CallbackHolder();
    public final ValueCallback<T> callback;

    public ValueCallbackHolder(ValueCallback<T> callback) {
        this.callback = callback;
    }

    public final T getValue(T startValue, T endValue) {
        // Each call overwrites the same holder, so a callback should read it during the call and
        // not keep it.
        holder.startValue = startValue;
        holder.endValue = endValue;
        T d = callback.getValue(holder);
        return d;
    }

}

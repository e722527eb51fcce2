/*
 * Removes a posted runnable from a HandlerDispatcher's handler when disposed; kind is stored, but
 * every value takes the same branch.
 */
package androidx.datastore.core;

import app.coroutines2.Disposable2;
import app.coroutines2.PostedRunnable;

import app.dispatch.HandlerDispatcher;

public final class SwitchDisposable implements Disposable2 {
   public final int kind;
   public final Object first;
   public final Object second;

   public SwitchDisposable(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void dispose() {
      // Every kind needs a HandlerDispatcher and a PostedRunnable, or the cast throws.
      switch (this.kind) {
         // removeCallbacks drops only queued posts of this runnable that have not yet run; one
         // that already ran is unaffected.
         default:
            ((HandlerDispatcher) this.first).handler.removeCallbacks((PostedRunnable) this.second);
      }
   }
}

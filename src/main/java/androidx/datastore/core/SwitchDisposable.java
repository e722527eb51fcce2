package androidx.datastore.core;

import kotlin.jvm.functions.Function1;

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
      // Kind 0 needs a String and a Function1; any other kind needs a HandlerDispatcher and a
      // PostedRunnable, or the cast throws.
      switch (this.kind) {
         case 0:
            MulticastFileObserver.Companion.a((String) this.first, (Function1) this.second);
            break;
         default:
            ((HandlerDispatcher) this.first).handler.removeCallbacks((PostedRunnable) this.second);
      }
   }
}

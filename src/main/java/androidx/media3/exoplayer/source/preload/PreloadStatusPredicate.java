/*
 * Tests a DefaultPreloadManager.Status with one of two static checks: kind 0 uses one, and any
 * other value uses the other.
 */
package androidx.media3.exoplayer.source.preload;

import app.common.ValuePredicate;

public final class PreloadStatusPredicate implements ValuePredicate {
   public final int kind;

   public PreloadStatusPredicate(int kind) {
      this.kind = kind;
   }

   @Override
   public final boolean apply(Object value) {
      // The cast runs before the switch, so a non-Status argument throws for every kind.
      DefaultPreloadManager.Status status = (DefaultPreloadManager.Status) value;
      switch (this.kind) {
         case 0:
            return DefaultPreloadManager.SourcePreloadControl.b(status);
         default:
            return DefaultPreloadManager.SourcePreloadControl.c(status);
      }
   }
}

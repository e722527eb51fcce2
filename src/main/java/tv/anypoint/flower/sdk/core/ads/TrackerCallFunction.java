/*
 * Defers a static lookup on an AdTracker until invoke() runs: kind 0 calls httpClientOf, kind 1
 * calls stateOf, and any other kind calls scopeOf.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

public final class TrackerCallFunction implements Function0 {
   // selects which call invoke() makes
   public final int kind;

   /**
    * Kept as given and handed to whichever call runs, with no null check here.
    */
   public final AdTracker tracker;

   public TrackerCallFunction(AdTracker tracker, int kind) {
      this.kind = kind;
      this.tracker = tracker;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            return AdTracker.httpClientOf(this.tracker);
         case 1:
            return AdTracker.stateOf(this.tracker);
         default:
            return AdTracker.scopeOf(this.tracker);
      }
   }
}

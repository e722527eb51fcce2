/*
 * Pairs a long with a target object and defers one of four static calls until invoke() runs.
 * Target is typed Object and cast per kind, so kind and target type must match.
 */
package tv.anypoint.flower.sdk.core.ads;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LongArgCallFunction implements Function0 {
   // selects which call invoke() makes
   public final int kind;

   public final long value;

   public final Object target;

   public LongArgCallFunction(Object target, long value, int kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   /**
    * Shortcut for kind 1, the only branch that casts target to AdHandler; its argument order
    * differs from the general constructor.
    */
   public LongArgCallFunction(long value, AdHandler target) {
      this.kind = 1;
      this.value = value;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // A target whose type does not fit its kind throws ClassCastException here, at invoke time
      // rather than at construction; for example, kind 2 with a plain List fails.
      switch(this.kind) {
         case 0:
            return VastAdParser.ParseCoroutine.ParseAdNodesCoroutine.elapsedMessageOf(this.value, (List)this.target);
         case 1:
            return AdFiller.startMessage(this.value, (AdHandler)this.target);
         case 2:
            return LinearTvAdHandler.watchProgressStartMessage((LinearTvAdHandler.AdHandlerAndJobs)this.target, this.value);
         default:
            return LinearTvAdHandler.positionMessageOf((LinearTvAdHandler)this.target, this.value);
      }
   }
}

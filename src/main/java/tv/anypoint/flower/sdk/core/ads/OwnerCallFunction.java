/*
 * Defers a static lookup on an AdResolver until invoke() runs: kind 0 calls scopeOf, and any other
 * kind calls cacheOf.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

public final class OwnerCallFunction implements Function0 {
   // selects which call invoke() makes
   public final int kind;

   /**
    * Passed unchanged to whichever call kind selects; it is never checked here.
    */
   public final AdResolver resolver;

   public OwnerCallFunction(AdResolver resolver, int kind) {
      this.kind = kind;
      this.resolver = resolver;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            return AdResolver.scopeOf(this.resolver);
         default:
            return AdResolver.cacheOf(this.resolver);
      }
   }
}

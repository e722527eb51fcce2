/*
 * Defers one of four static lookups on an AdsLoader (scope, parser, tracker or client) until
 * invoke() runs, chosen by kind.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

public final class LoaderStateFunction implements Function0 {
   // selects which call invoke() makes
   public final int kind;

   public final AdsLoader loader;

   public LoaderStateFunction(AdsLoader loader, int kind) {
      this.kind = kind;
      this.loader = loader;
   }

   @Override
   public final Object invoke() {
      // Kind 3 and any unlisted value return clientOf, so a mistyped kind yields that result
      // silently rather than failing.
      switch(this.kind) {
         case 0:
            return AdsLoader.scopeOf(this.loader);
         case 1:
            return AdsLoader.parserOf(this.loader);
         case 2:
            return AdsLoader.trackerOf(this.loader);
         default:
            return AdsLoader.clientOf(this.loader);
      }
   }
}

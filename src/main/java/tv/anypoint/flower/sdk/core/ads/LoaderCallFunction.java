/*
 * Defers a static lookup on a VastAdParser until invoke() runs; kind 0 calls readerOf and every
 * other kind calls mapperOf.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

public final class LoaderCallFunction implements Function0 {
   // selects which call invoke() makes
   public final int kind;

   /**
    * Passed as-is to both calls; this class never checks it for null.
    */
   public final VastAdParser parser;

   public LoaderCallFunction(VastAdParser parser, int kind) {
      this.kind = kind;
      this.parser = parser;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            return VastAdParser.readerOf(this.parser);
         default:
            return VastAdParser.mapperOf(this.parser);
      }
   }
}

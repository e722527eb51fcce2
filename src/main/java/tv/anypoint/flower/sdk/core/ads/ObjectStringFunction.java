/*
 * Holds a source object and a string and defers one of two AdsLoader.ExecuteTagRequest calls on
 * them until invoke() runs.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

import N5.b;

public final class ObjectStringFunction implements Function0 {
   // selects which call invoke() makes
   public final int kind;

   public final b source;

   public final String text;

   public ObjectStringFunction(b source, String text, int kind) {
      this.kind = kind;
      this.source = source;
      this.text = text;
   }

   @Override
   public final Object invoke() {
      // Kind 0 selects responseLogOf; any other value selects errorLogOf, with the same two
      // arguments.
      switch(this.kind) {
         case 0:
            return AdsLoader.ExecuteTagRequest.responseLogOf(this.source, this.text);
         default:
            return AdsLoader.ExecuteTagRequest.errorLogOf(this.source, this.text);
      }
   }
}

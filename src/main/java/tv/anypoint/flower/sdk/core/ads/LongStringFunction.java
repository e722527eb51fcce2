/*
 * Holds a long and a string and defers one of two AdsLoader calls on them until invoke() runs.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

public final class LongStringFunction implements Function0 {
   // selects which call invoke() makes
   public final int kind;

   public final long value;

   public final String text;

   public LongStringFunction(long value, String text, int kind) {
      this.kind = kind;
      this.value = value;
      this.text = text;
   }

   @Override
   public final Object invoke() {
      // Kind 0 selects elapsedMessage; any other value selects timeoutMessage, with the same two
      // arguments.
      switch(this.kind) {
         case 0:
            return AdsLoader.elapsedMessage(this.value, this.text);
         default:
            return AdsLoader.timeoutMessage(this.value, this.text);
      }
   }
}

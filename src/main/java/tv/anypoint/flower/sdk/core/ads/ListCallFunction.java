/*
 * Defers one of four static calls on a stored list until invoke() runs, with kind choosing which
 * call.
 */
package tv.anypoint.flower.sdk.core.ads;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListCallFunction implements Function0 {
   // selects which call invoke() makes
   public final int kind;

   public final List items;

   public ListCallFunction(List items, int kind) {
      this.kind = kind;
      this.items = items;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 to 2 map to exact cases; 3 and any other value, including out-of-range ones, fall
      // to the ad-break count call.
      switch(this.kind) {
         case 0:
            return AdsLoader.ExecuteTagRequest.adsCountMessage(this.items);
         case 1:
            return FlowerAdsManagerImpl.listMessageOf(this.items);
         case 2:
            return LinearTvAdHandler.wrapperAdsCountMessage(this.items);
         default:
            return VastAdBreakParser.getAdBreakCountMessage(this.items);
      }
   }
}

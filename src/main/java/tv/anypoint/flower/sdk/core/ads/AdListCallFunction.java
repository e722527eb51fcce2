/*
 * Holds an ad and a list of ads and defers one of two static calls on them until invoke() runs;
 * kind, fixed at construction, picks the call.
 */
package tv.anypoint.flower.sdk.core.ads;

import java.util.List;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.sdk.core.ads.domain.Ad;

public final class AdListCallFunction implements Function0 {
   // selects which call invoke() makes
   public final int kind;

   public final Ad ad;

   public final List ads;

   public AdListCallFunction(Ad ad, List ads, int kind) {
      this.kind = kind;
      this.ad = ad;
      this.ads = ads;
   }

   @Override
   public final Object invoke() {
      // Kind 0 is the only exact match; any other value, negative ones included, takes the default
      // branch.
      switch(this.kind) {
         case 0:
            return AdCoroutines.RequestVideoAdCoroutine.WrapperAdsScope.WrapperAdsJoiner.JoinStep.messageOf(this.ads, this.ad);
         default:
            return AdCoroutines.AdBreakPrepareCoroutine.adMessageOf(this.ads, this.ad);
      }
   }
}

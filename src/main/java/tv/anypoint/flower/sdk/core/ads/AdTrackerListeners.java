/*
 * Turns a FlowerAdsManagerListener into an AdTracker.Listener: the public method delegates to a
 * private factory that returns an anonymous adapter. In that adapter, ad break start and end reach
 * the wrapped listener, while per-ad events go to the interface defaults.
 */
package tv.anypoint.flower.sdk.core.ads;

import tv.anypoint.flower.sdk.core.ads.domain.Ad;
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener;

public abstract class AdTrackerListeners {
   public static final AdTracker.Listener toTrackerListener(FlowerAdsManagerListener listener) {
      return createTrackerListener(listener);
   }

   // Forwards ad break start/end to the manager listener; per-ad events use the defaults
   private static final AdTracker.Listener createTrackerListener(FlowerAdsManagerListener listener) {
      // The argument is captured by reference without a null check, so a null listener fails only
      // when a break event fires.
      return new AdTracker.Listener() {
         @Override
         public void onAdBreakEnd() {
            // Break end becomes onCompleted and break start becomes onPlay; nothing here filters
            // repeated events, so each one is forwarded.
            listener.onCompleted();
         }

         @Override
         public void onAdBreakStart() {
            listener.onPlay();
         }

         @Override
         public void onAdClick(Ad ad) {
            AdTracker.Listener.DefaultImpls.onAdClick(this, ad);
         }

         @Override
         public void onAdEnd(Ad ad) {
            AdTracker.Listener.DefaultImpls.onAdEnd(this, ad);
         }

         @Override
         public void onAdSkip(Ad ad, long position) {
            AdTracker.Listener.DefaultImpls.onAdSkip(this, ad, position);
         }

         @Override
         public void onAdStart(Ad ad) {
            AdTracker.Listener.DefaultImpls.onAdStart(this, ad);
         }
      };
   }
}

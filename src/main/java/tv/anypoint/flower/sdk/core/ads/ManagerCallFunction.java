/*
 * Defers one of three static calls taking four arguments until invoke() runs. The four slots are
 * untyped and their meaning depends on kind, so each construction must supply values whose types
 * match the casts in its branch.
 */
package tv.anypoint.flower.sdk.core.ads;

import java.util.Map;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.sdk.core.api.MediaPlayerHook;
import tv.anypoint.flower.sdk.core.media.MediaItemManageService;

public final class ManagerCallFunction implements Function0 {
   // selects which call invoke() makes
   public final int kind;

   public final Object first;

   public final Object second;

   public final Object third;

   public final Object fourth;

   /**
    * Nothing is checked here; a mismatch between kind and slot types shows up only when invoke()
    * casts.
    */
   public ManagerCallFunction(int kind, Object first, Object second, Object third, Object fourth) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            return LinearTvAdHandler.LinearTvAdProgressTracker.trackSections((LinearTvAdHandler.AdHandlerAndJobs)this.first, (MediaItemManageService.MediaItemSection)this.second, (MediaItemManageService.MediaItemSection)this.third, (AdHandler)this.fourth);
         case 1:
            // Kind 1 and the default both call FlowerAdsManagerImpl but read slot two differently:
            // a Map here, a String in the default branch.
            return FlowerAdsManagerImpl.startWithPlayerHook((String)this.first, (Map)this.second, (Map)this.third, (MediaPlayerHook)this.fourth);
         default:
            return FlowerAdsManagerImpl.startWithUrls((String)this.first, (String)this.second, (Map)this.third, (Map)this.fourth);
      }
   }
}

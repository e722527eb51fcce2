/*
 * Maps a kind number to one of thirty parameterless static calls across AdsLoader,
 * FlowerAdsManagerImpl, FlowerAdsManagerListeners, AdHandler, CreativeConverter and
 * LinearTvAdHandler, and defers the chosen call until invoke() runs. Kind is the only state kept,
 * so an instance can be invoked repeatedly and each invoke() repeats the same call.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

public final class ManagerNoArgFunction implements Function0 {
   // selects which call invoke() makes
   public final int kind;

   /**
    * Kind is stored without a range check; values outside 0 to 28 all reach the default branch.
    */
   public ManagerNoArgFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // The numbering is positional: renumbering or inserting a case changes which call every
      // existing construction site gets, so add new calls under new numbers. Case 29 and any other
      // unlisted value, such as -1 or 100, return LinearTvAdHandler.getStopProxyMessage().
      switch(this.kind) {
         case 0:
            return AdsLoader.loadStartMessage();
         case 1:
            return AdsLoader.loadEndMessage();
         case 2:
            return FlowerAdsManagerImpl.requestAdProxyFailedMessage();
         case 3:
            return FlowerAdsManagerImpl.addListenerMessage();
         case 4:
            return FlowerAdsManagerImpl.changeChannelExtraParamsFailedMessage();
         case 5:
            return FlowerAdsManagerImpl.stopMessage();
         case 6:
            return FlowerAdsManagerImpl.stopFailedMessage();
         case 7:
            return FlowerAdsManagerImpl.removeListenerMessage();
         case 8:
            return FlowerAdsManagerImpl.resumeMessage();
         case 9:
            return FlowerAdsManagerImpl.requestVodMediaNullMessage();
         case 10:
            return FlowerAdsManagerImpl.vodProxyStartFailedMessage();
         case 11:
            return FlowerAdsManagerImpl.requestVodAdapterFailedMessage();
         case 12:
            return FlowerAdsManagerImpl.changeChannelMediaNullMessage();
         case 13:
            return FlowerAdsManagerImpl.changeChannelProxyFailedMessage();
         case 14:
            return FlowerAdsManagerImpl.createAdapterFailedMessage();
         case 15:
            return FlowerAdsManagerImpl.playMessage();
         case 16:
            return FlowerAdsManagerImpl.notifyContentEndedMessage();
         case 17:
            return FlowerAdsManagerImpl.enterChannelMediaNullMessage();
         case 18:
            return FlowerAdsManagerImpl.channelProxyStartFailedMessage();
         case 19:
            return FlowerAdsManagerImpl.enterChannelAdapterFailedMessage();
         case 20:
            return FlowerAdsManagerImpl.pauseMessage();
         case 21:
            // Kinds 21 and 22 reach methods on the nested LinearTvPrerollListener class; kinds 2
            // to 20 call FlowerAdsManagerImpl directly.
            return FlowerAdsManagerImpl.LinearTvPrerollListener.LinearTvPrerollListener_onErrorLogMessage();
         case 22:
            return FlowerAdsManagerImpl.LinearTvPrerollListener.LinearTvPrerollListener_onCompletedLogMessage();
         case 23:
            // Kinds 23 to 25 call FlowerAdsManagerListeners; kinds 26 and 27 go to AdHandler and
            // kind 28 to CreativeConverter.
            return FlowerAdsManagerListeners.describeAdSkipped();
         case 24:
            return FlowerAdsManagerListeners.describeCompleted();
         case 25:
            return FlowerAdsManagerListeners.describePlay();
         case 26:
            return AdHandler.getDestroyTag();
         case 27:
            return AdHandler.sharedContainer();
         case 28:
            return CreativeConverter.sharedContainerOf();
         default:
            return LinearTvAdHandler.getStopProxyMessage();
      }
   }
}

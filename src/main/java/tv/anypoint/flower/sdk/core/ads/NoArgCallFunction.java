/*
 * Maps a kind number to one of thirty parameterless static calls spread over AdTracker,
 * LinearTvAdHandler, AdCoroutines, VastAdParser and VodAdCoroutines and their nested classes, and
 * defers the chosen call until invoke() runs. Kind is the only state kept, so one instance can be
 * invoked repeatedly and repeats the same call each time.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

public final class NoArgCallFunction implements Function0 {
   // selects which call invoke() makes
   public final int kind;

   /**
    * No validation is done: any int is accepted, and values outside 0 to 28 end up in the default
    * branch.
    */
   public NoArgCallFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Cases are grouped by owning class: 0 and 25 to 29 reach AdTracker or its nested classes, 1
      // to 10 reach LinearTvAdHandler, 11 to 17 reach AdCoroutines, 18 and 19 reach VastAdParser,
      // and 20 to 24 reach VodAdCoroutines.
      switch(this.kind) {
         case 0:
            return AdTracker.BeaconSender.beaconFailedMessage();
         case 1:
            return LinearTvAdHandler.LinearTvAdRequest.LinearTvAdRequest_requestFailedAccessor();
         case 2:
            return LinearTvAdHandler.LinearTvAdRequest.LinearTvAdRequest_timeoutLogMessageAccessor();
         case 3:
            return LinearTvAdHandler.ChannelAdsResponder.prepareFailedLog();
         case 4:
            return LinearTvAdHandler.ChannelAdsResponder.prepareFailedAlt();
         case 5:
            return LinearTvAdHandler.AdPlaytimeCheck.AdPlaytimeCheckJob.failedLogMessage();
         case 6:
            return LinearTvAdHandler.AdPlaytimeCheck.AdPlaytimeCheckJob.canceledLogMessage();
         case 7:
            return LinearTvAdHandler.WrapperAdWaitJob.allFinishedLog();
         case 8:
            return LinearTvAdHandler.WrapperAdWaitJob.appendFailedLog();
         case 9:
            return LinearTvAdHandler.LinearTvAdProgressTracker.getForceStopMessage();
         case 10:
            return LinearTvAdHandler.LinearTvAdProgressTracker.AdProgressResolver.getMissingUrlMessage();
         case 11:
            return AdCoroutines.RequestVideoAdCoroutine.noResponseLog();
         case 12:
            return AdCoroutines.RequestVideoAdCoroutine.WrapperAdsScope.WrapperAdsJoiner.joinedLog();
         case 13:
            return AdCoroutines.AdBreakPrepareCoroutine.startLog();
         case 14:
            return AdCoroutines.AdBreakPrepareCoroutine.emptyLog();
         case 15:
            return AdCoroutines.AdBreakPrepareCoroutine.failedLog();
         case 16:
            return AdCoroutines.AdBreakPrepareCoroutine.completedLog();
         case 17:
            return AdCoroutines.AdBreakPrepareCoroutine.canceledLog();
         case 18:
            return VastAdParser.ParseCoroutine.parseErrorMessageOf();
         case 19:
            return VastAdParser.ParseCoroutine.ParseAdNodesCoroutine.parseCompleteMessageOf();
         case 20:
            return VodAdCoroutines.MidrollCheckCoroutine.anotherAdLogMessage();
         case 21:
            return VodAdCoroutines.MidrollCheckCoroutine.recentlyPreparedLogMessage();
         case 22:
            return VodAdCoroutines.MidrollCheckCoroutine.pipSkipLogMessage();
         case 23:
            return VodAdCoroutines.MidrollCheckCoroutine.prepareFailedLogMessage();
         case 24:
            return VodAdCoroutines.MidrollCheckCoroutine.checkFailedLogMessage();
         case 25:
            return AdTracker.playtimeFailedMessage();
         case 26:
            return AdTracker.sharedContainer();
         case 27:
            return AdTracker.playtimeCancelledMessage();
         case 28:
            return AdTracker.clickShowMessage();
         // Kind 29 and every unlisted value, such as -1 or 30, return clickHideMessage, so a wrong
         // kind gives that result instead of an error; a new call needs its own case above this
         // default.
         default:
            return AdTracker.clickHideMessage();
      }
   }
}

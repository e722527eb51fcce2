/*
 * Holds one string and defers one of twenty-one static calls on it until invoke() runs, with kind
 * choosing the call. The calls span AdTracker, AdsLoader, CreativeConverter, AdCoroutines,
 * VodAdCoroutines, FlowerAdsManagerImpl, UrlMacroResolver, VastAdParser and VastAdBreakParser.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

public final class StringCallFunction implements Function0 {
   // selects which call invoke() makes
   public final int kind;

   /**
    * Passed as-is to the chosen call; null is not rejected here, so its handling rests with the
    * callee.
    */
   public final String text;

   public StringCallFunction(String text, int kind) {
      this.kind = kind;
      this.text = text;
   }

   @Override
   public final Object invoke() {
      // Kinds 4 to 8 all go to CreativeConverter.ConvertMediaAction, while kinds 1 to 3 and 12 to
      // 14 go to AdsLoader or its nested classes, so neighbouring numbers do not always share an
      // owner.
      switch(this.kind) {
         case 0:
            return AdTracker.BeaconSender.beaconMessage(this.text);
         case 1:
            return AdsLoader.ExecuteTagRequest.requestMessage(this.text);
         case 2:
            return AdsLoader.ExecuteTagRequest.responseMessage(this.text);
         case 3:
            return AdsLoader.VastErrorHandler.errorMessageOf(this.text);
         case 4:
            return CreativeConverter.ConvertMediaAction.unsuccessfulMessage(this.text);
         case 5:
            return CreativeConverter.ConvertMediaAction.errorMessage(this.text);
         case 6:
            return CreativeConverter.ConvertMediaAction.skippedMessage(this.text);
         case 7:
            return CreativeConverter.ConvertMediaAction.cancelledMessage(this.text);
         case 8:
            return CreativeConverter.ConvertMediaAction.bodyErrorMessage(this.text);
         case 9:
            return AdCoroutines.RequestVideoAdCoroutine.adTagFailureLog(this.text);
         case 10:
            return VodAdCoroutines.RequestVodAdCoroutine.failureLogMessage(this.text);
         case 11:
            return VodAdCoroutines.RequestVodAdCoroutine.timeoutLogMessage(this.text);
         case 12:
            return AdsLoader.tagUrlMessage(this.text);
         case 13:
            return AdsLoader.loadMessage(this.text);
         case 14:
            return AdsLoader.failureMessage(this.text);
         case 15:
            return FlowerAdsManagerImpl.invalidVideoUrlMessage(this.text);
         case 16:
            return FlowerAdsManagerImpl.proxyUrlMessage(this.text);
         case 17:
            return UrlMacroResolver.beforeMacroMessage(this.text);
         case 18:
            return CreativeConverter.requestBodyLogMessage(this.text);
         case 19:
            return VastAdParser.unsupportedEventMessageOf(this.text);
         // Kind 20 and any unlisted value return VastAdBreakParser.passThrough(text), so an
         // out-of-range kind does not fail.
         default:
            return VastAdBreakParser.passThrough(this.text);
      }
   }
}

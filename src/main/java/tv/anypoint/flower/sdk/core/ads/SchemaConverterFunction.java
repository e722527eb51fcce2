/*
 * Works as a one-argument Kotlin function that routes its input to one of twelve static converters
 * chosen by kind, most of them VastAdParser methods over IAB schema types. The input is untyped
 * and cast per branch, so callers must pass a value matching the kind. Kind is fixed, so one
 * instance can be applied to many inputs.
 */
package tv.anypoint.flower.sdk.core.ads;

import java.util.List;

import J6.k_2;

import kotlin.jvm.functions.Function1;

import tv.anypoint.flower.sdk.core.xml.schema.iab.CompanionAdType;
import tv.anypoint.flower.sdk.core.xml.schema.iab.VideoClicks;
import tv.anypoint.flower.sdk.core.xml.schema.iab.VideoClicksBaseType;
import tv.anypoint.flower.sdk.core.xml.schema.iab.WrapperType;

public final class SchemaConverterFunction implements Function1 {
   // selects which call invoke() makes
   public final int kind;

   public SchemaConverterFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object value) {
      // A mismatched input throws ClassCastException at the cast; for example, kind 4 given a
      // WrapperType fails. Kinds 2, 3 and the default accept WrapperType, and kinds 7 to 9 accept
      // CompanionAdType. A null input passes every cast and reaches the converter unchanged.
      switch(this.kind) {
         case 0:
            return AdResolver.ConvertCoroutine.MediaConvert.convertList((List)value);
         case 1:
            return AdsLoader.configure((k_2)value);
         case 2:
            return VastAdParser.wrapperTextOf((WrapperType)value);
         case 3:
            return VastAdParser.toLongString((WrapperType)value);
         case 4:
            return VastAdParser.getClickTrackingButtonOf((VideoClicks)value);
         case 5:
            return VastAdParser.getWrapperIdText((WrapperType.WrapperCreative)value);
         case 6:
            return VastAdParser.videoClicksTextOf((VideoClicksBaseType)value);
         case 7:
            return VastAdParser.companionTextOf((CompanionAdType)value);
         case 8:
            return VastAdParser.toAdIdString((CompanionAdType)value);
         case 9:
            return VastAdParser.getClickIdText((CompanionAdType)value);
         case 10:
            return VastAdParser.getClickTrackingTextOf((CompanionAdType.CompanionTracking)value);
         default:
            return VastAdParser.wrapperTagOf((WrapperType)value);
      }
   }
}

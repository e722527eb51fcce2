/*
 * One class serves as many small callback interfaces. Each method forwards its arguments to a
 * static helper, and where a method has more than one helper, the int kind fixed at construction
 * picks it. No method checks which interface it is being used as, so a kind meant for another
 * interface falls to that method's default branch. Arguments are cast to the type their helper
 * expects, so a value of the wrong type throws ClassCastException.
 */
package androidx.media3.extractor;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.text.Cue;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;

import app.common.MediaCallback;
import app.shape.CornerSizeBase;
import app.shape.CornerSizeOperator;
import app.shape.DerivedCornerSize;
import app.shape.FixedCornerSize;
import app.transport.PayloadTransformer;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.internal.FeatureManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.lang.reflect.Constructor;

import org.json.JSONObject;

public final class DispatchAdapter implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
      Id3Decoder.FramePredicate, MediaCallback, FacebookSdk.GraphRequestCreator, FeatureManager.Callback,
      ActivityResultCallback, LibraryVersionComponent.VersionExtractor, PayloadTransformer, Continuation, CornerSizeOperator {
   /**
    * Fixed at construction and read only by apply, evaluate, extract, onCompleted and then; each
    * maps an unlisted value to its default branch.
    */
   public final int kind;

   public DispatchAdapter(int kind) {
      this.kind = kind;
   }

   @Override
   public final CornerSizeBase adjust(CornerSizeBase cornerSize) {
      // static read of MaskableFrameLayout.h, value unused
      int ignored = MaskableFrameLayout.h;
      // Only a FixedCornerSize is rewrapped, keeping its value, as a DerivedCornerSize; any other
      // size, including null, is returned as passed.
      if (cornerSize instanceof FixedCornerSize) {
         cornerSize = new DerivedCornerSize(((FixedCornerSize)cornerSize).value);
      }

      return cornerSize;
   }

   @Override
   public final Object apply(Object value) {
      // Kinds 3, 4, 5 and 25 each cast the value to their own type; any other kind treats it as a
      // MessagingClientEventExtension and returns its byte array.
      switch (this.kind) {
         case 3:
            return Mp4Extractor.a((Track)value);
         case 4:
            return ((Cue)value).toSerializableBundle();
         case 5:
            return CuesWithTimingSubtitle.a((CuesWithTiming)value);
         case 25:
            return DataTransportCrashlyticsReportSender.a((CrashlyticsReport)value);
         default:
            return ((MessagingClientEventExtension)value).toByteArray();
      }
   }

   @Override
   public final GraphRequest createPostRequest(AccessToken accessToken, String path, JSONObject body, GraphRequest.Callback callback) {
      // Ignores kind; all four arguments pass through unchanged.
      return FacebookSdk.e(accessToken, path, body, callback);
   }

   @Override
   public final boolean evaluate(int first, int second, int third, int fourth, int fifth) {
      boolean result;
      // Kind 1 sends the five ints to Id3Decoder and every other kind sends them to Mp3Extractor,
      // in the same order.
      switch (this.kind) {
         case 1:
            result = Id3Decoder.a(first, second, third, fourth, fifth);
            break;
         default:
            result = Mp3Extractor.b(first, second, third, fourth, fifth);
      }

      return result;
   }

   @Override
   public final String extract(Object value) {
      // The cast runs before the switch, so a non-Context value throws whatever kind is set.
      Context context = (Context)value;
      String version;
      // Kinds 21, 22 and 23 each pick a different FirebaseCommonRegistrar helper; any other kind
      // falls to the default helper.
      switch (this.kind) {
         case 21:
            version = FirebaseCommonRegistrar.c(context);
            break;
         case 22:
            version = FirebaseCommonRegistrar.b(context);
            break;
         case 23:
            version = FirebaseCommonRegistrar.d(context);
            break;
         default:
            version = FirebaseCommonRegistrar.a(context);
      }

      return version;
   }

   @Override
   public final Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
      // Ignores kind; the checked exceptions declared here come straight from
      // DefaultExtractorsFactory.c.
      return DefaultExtractorsFactory.c();
   }

   @Override
   public final void onActivityResult(Object result) {
      // Ignores kind; result must be a CallbackManager.ActivityResultParameters.
      LoginButton.c((CallbackManager.ActivityResultParameters)result);
   }

   @Override
   public final void onCompleted(boolean enabled) {
      // Kinds 8 to 12 pass the flag to FacebookSdk helpers, 13 to 18 to AppEventsManager$start$1
      // helpers, and any other kind to ActivityLifecycleTracker.
      switch (this.kind) {
         case 8:
            FacebookSdk.b(enabled);
            break;
         case 9:
            FacebookSdk.f(enabled);
            break;
         case 10:
            FacebookSdk.g(enabled);
            break;
         case 11:
            FacebookSdk.c(enabled);
            break;
         case 12:
            FacebookSdk.h(enabled);
            break;
         case 13:
            AppEventsManager$start$1.e(enabled);
            break;
         case 14:
            AppEventsManager$start$1.d(enabled);
            break;
         case 15:
            AppEventsManager$start$1.a(enabled);
            break;
         case 16:
            AppEventsManager$start$1.f(enabled);
            break;
         case 17:
            AppEventsManager$start$1.c(enabled);
            break;
         case 18:
            AppEventsManager$start$1.b(enabled);
            break;
         default:
            ActivityLifecycleTracker.d(enabled);
      }

   }

   @Override
   public final Object then(Task task) {
      Object result;
      // Kind 26 selects one FcmBroadcastProcessor helper and every other kind selects the other;
      // the task is passed as is.
      switch (this.kind) {
         case 26:
            result = FcmBroadcastProcessor.d(task);
            break;
         default:
            result = FcmBroadcastProcessor.c(task);
      }

      return result;
   }
}

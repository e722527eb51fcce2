package media.clock;

import android.os.Handler;
import android.os.Looper;

/**
 * Creates {@link HandlerWrapper}s backed by an Android {@link Handler}.
 */
public final class SystemHandlerWrapperFactory implements HandlerWrapperFactory {

  /**
   * Each call makes a new Handler. Messages run on the given looper's thread.
   */
  public final HandlerWrapper createHandlerWrapper(Looper looper, Handler.Callback callback) {
    return new HandlerWrapper(new Handler(looper, callback));
  }
}

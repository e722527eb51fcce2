/*
 * Creates threads named threadName and picks how each thread is built from threadType: 0 builds a
 * plain Thread, 1 delegates to Util.e, and any other value delegates to Util.d.
 */
package media.clock;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

/** A {@link ThreadFactory} that sets thread names. */
public final class NamedThreadFactory implements ThreadFactory {

  public final int threadType;
  public final String threadName;

  public NamedThreadFactory(String threadName, int threadType) {
    super();
    this.threadType = threadType;
    this.threadName = threadName;
  }

  @Override
  public final Thread newThread(Runnable r) {
    switch (this.threadType) {
      default: {
        return Util.d(this.threadName, r);
      }
      case 0: {
        return new Thread(r, this.threadName);
      }
      case 1: {
        return Util.e(this.threadName, r);
      }
    }
  }
}

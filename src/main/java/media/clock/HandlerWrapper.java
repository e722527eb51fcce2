/*
 * Wraps an Android Handler and pairs each Message it obtains with a HandlerMessage taken from a
 * static pool that all wrappers share. post and sendEmptyMessage pass straight through to the
 * handler.
 */
package media.clock;

import android.os.Handler;

import java.util.ArrayList;

public final class HandlerWrapper {
  public static final ArrayList<HandlerMessage> MESSAGE_POOL_LIST = new ArrayList<>(50);
  public final Handler handler;

  public HandlerWrapper(Handler handler) {
    super();
    this.handler = handler;
  }

  public static HandlerMessage obtainPooledMessage() {
    ArrayList<HandlerMessage> pool = MESSAGE_POOL_LIST;
    synchronized (pool) {
      // The list itself is the lock for the pool. When the pool is empty a fresh HandlerMessage is
      // allocated; otherwise the last element is removed, so no elements shift.
      if (pool.isEmpty()) {
        return new HandlerMessage();
      }
      HandlerMessage message = pool.remove(pool.size() - 1);
      return message;
    }
  }

  public final HandlerMessage obtainMessage(int what, int arg1, int arg2) {
    HandlerMessage message = HandlerWrapper.obtainPooledMessage();
    message.message = this.handler.obtainMessage(what, arg1, arg2);
    return message;
  }

  public final HandlerMessage obtainMessage(int what, Object obj) {
    HandlerMessage message = HandlerWrapper.obtainPooledMessage();
    message.message = this.handler.obtainMessage(what, obj);
    return message;
  }

  public final boolean post(Runnable r) {
    return this.handler.post(r);
  }

  public final boolean sendEmptyMessage(int what) {
    return this.handler.sendEmptyMessage(what);
  }
}

/*
 * Holds a set of closeables for one ViewModel; closeAll checks that it runs on the main thread and
 * that the set is empty.
 */
package app.viewmodel;

import serial.descriptor.Preconditions;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

import com.zalvara.connect.extensions.ExtensionHelpers;

/**
 * 核心组装类：CloseableRegistry (可关闭注册表)。
 * <p>
 * 它的 closeAll 被注册为 ViewModel 的关闭回调，只能在主线程调用。
 */
public final class CloseableRegistry {
    public final HashSet closeables = new HashSet();

    public final void closeAll() {
        // Looks up the main thread once and caches it in Preconditions.mainThread for later calls.
        if (Preconditions.mainThread == null) {
            Preconditions.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != Preconditions.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator iterator = this.closeables.iterator();
        // 集合中只要有元素，就由辅助方法生成异常并抛出
        if (iterator.hasNext()) {
            throw ExtensionHelpers.unexpectedElement(iterator);
        }
    }
}

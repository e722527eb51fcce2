/*
 * Runs a thread that repeatedly takes DurationParser's shared lock and waits through
 * DefaultPlayerAdapter.awaitTimeout for the next expired DurationParser. If the wait returns the
 * queue head, the thread clears the head and ends. Otherwise, after releasing the lock, it calls
 * timedOut on the expired entry and waits again.
 */
package app.io;

import java.util.concurrent.locks.Lock;

public final class TimeoutWatchdog extends Thread {

    public TimeoutWatchdog(String name) {
        super(name);
    }

    @Override
    public final void run() {
        // An InterruptedException lands here and the outer loop restarts the wait, so an interrupt
        // never stops the thread; only the return ends it.
        while (true) {
            try {
                while (true) {
                    Lock lock = DurationParser.access$getLock$cp();
                    lock.lock();
                    DurationParser timedOut;
                    try {
                        timedOut = DefaultPlayerAdapter.awaitTimeout();
                        // Getting the head back means the queue stayed empty: the watchdog ends.
                        if (timedOut == DurationParser.access$getHead$cp()) {
                            // The head is cleared while the lock is still held, so no other lock
                            // holder sees it half reset.
                            DurationParser.access$setHead$cp(null);
                            return;
                        }
                    } finally {
                        lock.unlock();
                    }
                    // A null result has no entry to notify, and the loop goes straight back to
                    // waiting.
                    if (timedOut != null) {
                        // The call happens after unlock, so a timedOut handler never runs while
                        // holding the shared lock.
                        timedOut.timedOut();
                    }
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}

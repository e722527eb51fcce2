/*
 * Handles events for several owners, with kind choosing how owner, resource and the event are
 * read. Kind 0 passes a ListView, the event and a BrazeFeedFragment to BrazeFeedFragment.c; any
 * other kind passes an f1_2, a Semaphore and a Throwable to f1_2.f.
 */
package listeners;

import android.widget.ListView;

import bo.app.f1_2;

import com.braze.events.FeedUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.braze.ui.BrazeFeedFragment;

import java.util.concurrent.Semaphore;

// Event subscriber shared by several owners; kind selects the behaviour.
public final class FeedUpdatedSubscriber implements IEventSubscriber {
    public final int kind;
    /**
     * Typed Object because its class depends on kind; a mismatch makes trigger throw
     * ClassCastException.
     */
    public final Object owner;
    public final Object resource;

    public FeedUpdatedSubscriber(int kind, Object owner, Object resource) {
        this.kind = kind;
        this.owner = owner;
        this.resource = resource;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        switch (this.kind) {
            case 0:
                BrazeFeedFragment.c((ListView) this.resource, (FeedUpdatedEvent) obj, (BrazeFeedFragment) this.owner);
                return;
            default:
                // Here the event object itself must be a Throwable for the cast to succeed.
                f1_2.f((f1_2) this.owner, (Semaphore) this.resource, (Throwable) obj);
                return;
        }
    }
}

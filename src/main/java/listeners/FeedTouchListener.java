/*
 * Handles touch events for several views, with the constructor's kind picking the handler.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.braze.ui.BrazeFeedFragment;
import com.google.android.material.search.SearchView;

// Touch listener shared by several views; kind selects the behaviour.
public final class FeedTouchListener implements View.OnTouchListener {
    /**
     * 0 routes to BrazeFeedFragment.f; any other value takes the default branch.
     */
    public final int kind;

    public FeedTouchListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return BrazeFeedFragment.f(view, motionEvent);
            // Any kind other than 0 returns true, so the touch is reported as handled.
            default:
                int i = SearchView.F;
                return true;
        }
    }
}

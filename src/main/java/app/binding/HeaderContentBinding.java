package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a header slot and a content slot, built by the views that look their children up
 * themselves: kind 7 is the free-preview-end view (back button, which a layout may lack; login
 * button), kind 8 the multi-play info view (back button, message), kind 17 the event page's
 * season block (header, standings list). Callers cast the slots to the view types they hold.
 */
public final class HeaderContentBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @Nullable
    public final View btvHeader;
    @NonNull
    public final View rvThisSeason;
    public final int kind;

    public HeaderContentBinding(@NonNull View rootView, @Nullable View btvHeader,
            @NonNull View rvThisSeason, int kind) {
        this.rootView = rootView;
        this.btvHeader = btvHeader;
        this.rvThisSeason = rvThisSeason;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

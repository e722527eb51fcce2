/*
 * Holds the views of a message sheet that the caller finds itself and passes in. There is no
 * inflate or bind, so the constructor takes each view as given and getRoot returns the FrameLayout
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the message sheet (fragment_bottom_sheet_message, kind 3) that BottomSheetFragment
 * looks up itself: the two buttons, the close icon, the title and the content text.
 */
public final class MessageSheetBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final View firstButtonView;
    @NonNull
    public final View secondButtonView;
    @NonNull
    public final View closeView;
    @NonNull
    public final View titleView;
    @NonNull
    public final View contentView;
    /**
     * Stored as passed; nothing here reads or checks it.
     */
    public final int kind;

    public MessageSheetBinding(@NonNull FrameLayout rootView, @NonNull View firstButtonView,
            @NonNull View secondButtonView, @NonNull View closeView, @NonNull View titleView,
            @NonNull View contentView, int kind) {
        this.rootView = rootView;
        this.firstButtonView = firstButtonView;
        this.secondButtonView = secondButtonView;
        this.closeView = closeView;
        this.titleView = titleView;
        this.contentView = contentView;
        this.kind = kind;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}

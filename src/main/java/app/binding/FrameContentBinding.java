/*
 * Pairs a FrameLayout root with a ContainerBinding for its content. It offers no inflate or bind,
 * so callers construct it from views they have already found, and getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;


public final class FrameContentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ContainerBinding contentContainer;

    public FrameContentBinding(@NonNull FrameLayout rootView, @NonNull ContainerBinding contentContainer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The app's own view binding, into which R8 merged several small bindings (the loading view, the
 * disaster channel row, the player track selector, the player's option icon). kind tells which one
 * it is, rootView is the root, child the main child view (the loading FrameLayout, the channel view,
 * the bottom sheet, the option's image) and list the list where the layout has one.
 */
public final class MergedViewBinding implements ViewBinding {
    public final int kind;
    @NonNull
    public final View rootView;
    public final View child;
    public final View list;

    public MergedViewBinding(int kind, @NonNull View root, View child) {
        this.kind = kind;
        this.rootView = root;
        this.child = child;
        this.list = null;
    }

    public MergedViewBinding(@NonNull View root, View child, View list) {
        this.kind = 0;
        this.rootView = root;
        this.child = child;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

package cards;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The app's card binding into which R8 merged several small bindings; kind tells which one it is.
 * Kind 5 is CustomFAB's card (custom_fab), which is both the root and flContainer, with its icon.
 */
public final class CardContainerBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View flContainer;
    @NonNull
    public final ImageView icon;
    public final int kind;

    public CardContainerBinding(@NonNull View rootView, @NonNull View flContainer, @NonNull ImageView icon, int kind) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

package spoilerbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of SpoilerAskView's merged children: the view itself as root and the button that
 * answers the spoiler question.
 */
public final class SpoilerAskViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final MaterialButton stviewClick;

    public SpoilerAskViewBinding(@NonNull View rootView, @NonNull MaterialButton stviewClick) {
        this.rootView = rootView;
        this.stviewClick = stviewClick;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

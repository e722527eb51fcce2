/*
 * Holds a ConstraintLayout root with a top bar, email and password inputs, a button, an error text
 * view, a FrameLayout and an included ContainerBinding. All of these are passed in by the caller,
 * and getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class TopBarFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ContainerBinding includedContainer;

    @NonNull
    public final BeinTextView errorMsg;

    @NonNull
    public final TextInputEditText loginEmailIdEditText;

    @NonNull
    public final TextInputEditText loginPasswordEditText;

    @NonNull
    public final MaterialButton settingLoginButton;

    @NonNull
    public final CustomTopBar topBar;

    /**
     * Parameters come in a different order from the fields: button, top bar, the two inputs,
     * container, included container, error view. The two TextInputEditText parameters share a
     * type, so swapping the email and password arguments still compiles and binds each field to
     * the other view.
     */
    public TopBarFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton settingLoginButton, @NonNull CustomTopBar topBar,
            @NonNull TextInputEditText loginEmailIdEditText,
            @NonNull TextInputEditText loginPasswordEditText,
            @NonNull FrameLayout container, @NonNull ContainerBinding includedContainer,
            @NonNull BeinTextView errorMsg) {
        this.rootView = rootView;
        this.container = container;
        this.includedContainer = includedContainer;
        this.errorMsg = errorMsg;
        this.loginEmailIdEditText = loginEmailIdEditText;
        this.loginPasswordEditText = loginPasswordEditText;
        this.settingLoginButton = settingLoginButton;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

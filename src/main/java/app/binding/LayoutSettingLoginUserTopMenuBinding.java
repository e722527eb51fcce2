/*
 * Gives typed access to six views of the user card layout. inflate builds the tree detached, adds
 * it to the parent only when asked, and passes the root to bind. bind fetches each required view
 * in a fixed order and, once all six are found, builds the binding with the root cast to
 * ConstraintLayout. The first missing view stops the search and is reported by its resource name,
 * and the final fields keep one binding tied to the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * View binding of layout_setting_login_user_top_menu (the signed-in user card AccountTopView shows: name, phone, mail, login-type logo, edit-profile button).
 */
public final class LayoutSettingLoginUserTopMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnEditProfile;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ImageView ivVerify;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvMail;

    @NonNull
    public final TextView tvPhone;

    private LayoutSettingLoginUserTopMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnEditProfile,
            @NonNull ConstraintLayout clContainer,
            @NonNull ImageView ivVerify,
            @NonNull TextView titleText,
            @NonNull TextView tvMail,
            @NonNull TextView tvPhone) {
        this.rootView = rootView;
        this.btnEditProfile = btnEditProfile;
        this.clContainer = clContainer;
        this.ivVerify = ivVerify;
        this.titleText = titleText;
        this.tvMail = tvMail;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSettingLoginUserTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSettingLoginUserTopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here; attaching is done by addView below, so the tree is complete before
        // bind and is added once.
        View root = inflater.inflate(R.layout.layout_setting_login_user_top_menu, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSettingLoginUserTopMenuBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so on break the id names exactly the view
        // that was not found; if btnEditProfile is present but ivVerify is missing, the checks
        // stop at ivVerify and tvMail and tvPhone are never searched.
        missingId: {
            id = R.id.btnEditProfile;
            TextView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnEditProfile == null) {
                break missingId;
            }
            id = R.id.clContainer;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }
            id = R.id.ivVerify;
            ImageView ivVerify = ViewBindings.findChildViewById(rootView, id);
            if (ivVerify == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tvMail;
            TextView tvMail = ViewBindings.findChildViewById(rootView, id);
            if (tvMail == null) {
                break missingId;
            }
            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so binding a view of another type throws
            // ClassCastException rather than the missing-view error.
            return new LayoutSettingLoginUserTopMenuBinding((ConstraintLayout) rootView, btnEditProfile, clContainer, ivVerify, titleText, tvMail, tvPhone);
        }
        // getResourceName turns the numeric id into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

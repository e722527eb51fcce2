/*
 * Collects the login screen's views into one object: inflate builds the tree detached, attaches it
 * only when asked, and hands the root to bind. bind checks every view in a fixed order, stops at
 * the first missing one and throws a NullPointerException with its resource name. No view is
 * optional, so every field is non-null once the binding exists. The loading overlay reuses
 * LoginEmailBinding.LoadingLayout, with its inner frame searched under the overlay root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

/**
 * View binding of fragment_login (LoginFragment): the background image and gradient, the content
 * (skip, sign-in method, partner and social lists, terms, create-account row) and the loading
 * overlay (loadingLayout: root and its loadingFrame).
 */
public final class LoginFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final FrameLayout flGradient;

    @NonNull
    public final FrameLayout flSignUp;

    @NonNull
    public final ImageView ivLoginImage;

    @NonNull
    public final ImageView ivSkip;

    /**
     * Typed as LoginEmailBinding.LoadingLayout, so both login screens expose their overlay the
     * same way and a change to that holder affects this binding too.
     */
    @NonNull
    public final LoginEmailBinding.LoadingLayout loadingLayout;

    @NonNull
    public final RecyclerView rvPartners;

    @NonNull
    public final RecyclerView rvSocialMedia;

    @NonNull
    public final TextView tvCreateAccount;

    @NonNull
    public final TextView tvProvidersTitle;

    @NonNull
    public final TextView tvSignIn;

    @NonNull
    public final TextView tvTerms;

    /**
     * Private: instances come only from bind, which passes each argument only after finding it.
     */
    private LoginFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent,
            @NonNull FrameLayout flGradient,
            @NonNull FrameLayout flSignUp,
            @NonNull ImageView ivLoginImage,
            @NonNull ImageView ivSkip,
            @NonNull LoginEmailBinding.LoadingLayout loadingLayout,
            @NonNull RecyclerView rvPartners,
            @NonNull RecyclerView rvSocialMedia,
            @NonNull TextView tvCreateAccount,
            @NonNull TextView tvProvidersTitle,
            @NonNull TextView tvSignIn,
            @NonNull TextView tvTerms) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.flGradient = flGradient;
        this.flSignUp = flSignUp;
        this.ivLoginImage = ivLoginImage;
        this.ivSkip = ivSkip;
        this.loadingLayout = loadingLayout;
        this.rvPartners = rvPartners;
        this.rvSocialMedia = rvSocialMedia;
        this.tvCreateAccount = tvCreateAccount;
        this.tvProvidersTitle = tvProvidersTitle;
        this.tvSignIn = tvSignIn;
        this.tvTerms = tvTerms;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that bind received, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens once through addView
        // below.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so a break leaves id naming the absent view; with
        // flSignUp missing, the message names flSignUp and the later views are never looked up.
        missingId: {
            id = R.id.clContent;
            // clContent is looked up first, so when several views are missing and it is one of
            // them, it is the one reported.
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }
            id = R.id.flGradient;
            FrameLayout flGradient = ViewBindings.findChildViewById(rootView, id);
            if (flGradient == null) {
                break missingId;
            }
            id = R.id.flSignUp;
            FrameLayout flSignUp = ViewBindings.findChildViewById(rootView, id);
            if (flSignUp == null) {
                break missingId;
            }
            id = R.id.ivLoginImage;
            ImageView ivLoginImage = ViewBindings.findChildViewById(rootView, id);
            if (ivLoginImage == null) {
                break missingId;
            }
            id = R.id.ivSkip;
            ImageView ivSkip = ViewBindings.findChildViewById(rootView, id);
            if (ivSkip == null) {
                break missingId;
            }
            id = R.id.loadingLayout;
            // The overlay root must be a FrameLayout; any other type under this id fails the
            // assignment with ClassCastException.
            FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
            if (loadingRoot == null) {
                break missingId;
            }
            id = R.id.loadingFrame;
            // loadingFrame is searched under loadingRoot only, not across the whole screen.
            FrameLayout loadingFrame = ViewBindings.findChildViewById(loadingRoot, id);
            if (loadingFrame == null) {
                break missingId;
            }
            id = R.id.rvPartners;
            RecyclerView rvPartners = ViewBindings.findChildViewById(rootView, id);
            if (rvPartners == null) {
                break missingId;
            }
            id = R.id.rvSocialMedia;
            RecyclerView rvSocialMedia = ViewBindings.findChildViewById(rootView, id);
            if (rvSocialMedia == null) {
                break missingId;
            }
            id = R.id.tvCreateAccount;
            TextView tvCreateAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateAccount == null) {
                break missingId;
            }
            id = R.id.tvProvidersTitle;
            TextView tvProvidersTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProvidersTitle == null) {
                break missingId;
            }
            id = R.id.tvSignIn;
            TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
            if (tvSignIn == null) {
                break missingId;
            }
            id = R.id.tvTerms;
            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }
            // The root cast throws ClassCastException for a non-ConstraintLayout root; the overlay
            // holder is built only after both overlay views were found.
            return new LoginFragmentBinding((ConstraintLayout) rootView, clContent, flGradient, flSignUp, ivLoginImage, ivSkip, new LoginEmailBinding.LoadingLayout(loadingRoot, loadingFrame), rvPartners, rvSocialMedia, tvCreateAccount, tvProvidersTitle, tvSignIn, tvTerms);
        }
        // getResourceName turns the numeric id into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

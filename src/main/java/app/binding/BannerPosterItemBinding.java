/*
 * Binds banner_poster_item, whose views are inflated straight into a given parent, so the parent
 * itself becomes the binding root. inflate therefore needs a non-null parent and returns a binding
 * over that parent. bind finds the banner image, the button container and the button text, and
 * throws a NullPointerException naming the first id it cannot find.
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
 * View binding of banner_poster_item.xml (generated form).
 */
public final class BannerPosterItemBinding implements ViewBinding {
    /**
     * This is the parent passed to inflate, not a view of the layout's own, so it may hold other
     * children as well.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final ConstraintLayout clBannerButton;

    @NonNull
    public final TextView buttonText;

    private BannerPosterItemBinding(@NonNull View rootView, @NonNull ImageView ivBanner, @NonNull ConstraintLayout clBannerButton, @NonNull TextView buttonText) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
        this.clBannerButton = clBannerButton;
        this.buttonText = buttonText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerPosterItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a null parent the method throws at once, with "parent" as the message, before
        // inflating anything.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, so they are found by
        // searching under parent.
        inflater.inflate(R.layout.banner_poster_item, parent);
        // Binds over parent, because the layout's views now live inside it.
        return bind(parent);
    }

    @NonNull
    public static BannerPosterItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so after a break id names the view that was not found.
        missingId: {
            id = R.id.ivBanner;
            ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.clBannerButton;
            ConstraintLayout clBannerButton = ViewBindings.findChildViewById(rootView, id);
            if (clBannerButton == null) {
                break missingId;
            }

            id = R.id.buttonText;
            TextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            // Reached only when all three views were found under the root.
            return new BannerPosterItemBinding((View) rootView, ivBanner, clBannerButton, buttonText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

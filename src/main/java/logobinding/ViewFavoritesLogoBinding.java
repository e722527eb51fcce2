/*
 * Binds the three child views of the favourites logo layout. inflate inflates the layout into the
 * given parent and passes that parent to bind, so the parent is the binding's root. bind looks up
 * the count text, the logo and the plus sign by id, in that order. When any of them is absent, it
 * throws and names the first id it could not find.
 */
package logobinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * View binding of view_favorites_logo (a merge layout, inflated into FavoritesLogoView): the logo,
 * the add sign and the "+n" overflow count.
 */
public final class ViewFavoritesLogoBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final BeinTextView btvFavoritesPlusCount;

    @NonNull
    public final ImageView ivFavoritesLogo;

    @NonNull
    public final ImageView ivFavoritesPlusSign;

    private ViewFavoritesLogoBinding(@NonNull View rootView,
            @NonNull BeinTextView btvFavoritesPlusCount, @NonNull ImageView ivFavoritesLogo,
            @NonNull ImageView ivFavoritesPlusSign) {
        this.rootView = rootView;
        this.btvFavoritesPlusCount = btvFavoritesPlusCount;
        this.ivFavoritesLogo = ivFavoritesLogo;
        this.ivFavoritesPlusSign = ivFavoritesPlusSign;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFavoritesLogoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent"; the @NonNull annotation is not
        // checked at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching to parent (the two-argument form) places the views under parent, which is why
        // bind receives parent rather than the result of inflate.
        inflater.inflate(R.layout.view_favorites_logo, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewFavoritesLogoBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so on a break it still holds the failing id. For
        // example, a layout lacking ivFavoritesPlusSign throws for R.id.ivFavoritesPlusSign.
        missingId: {
            id = R.id.btvFavoritesPlusCount;
            BeinTextView btvFavoritesPlusCount = ViewBindings.findChildViewById(rootView, id);
            if (btvFavoritesPlusCount == null) {
                break missingId;
            }
            id = R.id.ivFavoritesLogo;
            ImageView ivFavoritesLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivFavoritesLogo == null) {
                break missingId;
            }
            id = R.id.ivFavoritesPlusSign;
            ImageView ivFavoritesPlusSign = ViewBindings.findChildViewById(rootView, id);
            if (ivFavoritesPlusSign == null) {
                break missingId;
            }
            return new ViewFavoritesLogoBinding(rootView, btvFavoritesPlusCount, ivFavoritesLogo,
                    ivFavoritesPlusSign);
        }
        // Turns the id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the six child views of the favourites genre layout. inflate inflates the layout directly
 * into the given parent and hands that parent to bind, so the parent itself becomes the binding's
 * root. bind looks each view up by id in a fixed order and returns a holder of all six. The first
 * lookup that finds nothing ends the chain with a NullPointerException that names the missing id.
 */
package genrebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

/**
 * View binding of view_favorites_genre (a merge layout, inflated into FavoritesGenreView): the
 * genre icon and name, the edit label, the add button and the row of favourite logos.
 */
public final class ViewFavoritesGenreBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView addBtn;

    @NonNull
    public final RecyclerView genreRv;

    @NonNull
    public final ImageView iconImg;

    @NonNull
    public final ImageView ivGenre;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView tvEdit;

    private ViewFavoritesGenreBinding(@NonNull View rootView, @NonNull ImageView addBtn,
            @NonNull RecyclerView genreRv, @NonNull ImageView iconImg, @NonNull ImageView ivGenre,
            @NonNull TextView name, @NonNull TextView tvEdit) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.genreRv = genreRv;
        this.iconImg = iconImg;
        this.ivGenre = ivGenre;
        this.name = name;
        this.tvEdit = tvEdit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFavoritesGenreBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent", before the inflater is reached; the
        // @NonNull annotation is not enforced at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated children to parent, so the views sit
        // under parent and bind is given parent rather than a new root.
        inflater.inflate(R.layout.view_favorites_genre, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewFavoritesGenreBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break out with id still holding the id just
        // searched. For example, a layout without tvEdit reaches the throw with id = R.id.tvEdit,
        // while all earlier lookups have succeeded.
        missingId: {
            id = R.id.addBtn;
            ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
            if (addBtn == null) {
                break missingId;
            }
            id = R.id.genreRv;
            RecyclerView genreRv = ViewBindings.findChildViewById(rootView, id);
            if (genreRv == null) {
                break missingId;
            }
            id = R.id.iconImg;
            ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
            if (iconImg == null) {
                break missingId;
            }
            id = R.id.ivGenre;
            ImageView ivGenre = ViewBindings.findChildViewById(rootView, id);
            if (ivGenre == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.tvEdit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }
            return new ViewFavoritesGenreBinding(rootView, addBtn, genreRv, iconImg, ivGenre, name,
                    tvEdit);
        }
        // Turns the failing id into its full resource name (package, type and entry) so the
        // exception message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

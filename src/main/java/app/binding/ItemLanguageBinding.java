/*
 * Wraps an item_language row so the code filling the row can set the language name and show or
 * hide the chosen mark. inflate always inflates detached and passes the result to bind. bind
 * requires the name text and the mark, and otherwise throws with the resource name of the missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * View binding of a language row (item_language): the row itself, the language's name and the
 * chosen mark. The app language and the communication language lists share it.
 */
public final class ItemLanguageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind passes the root for both, so this field and getRoot() refer to
     * one view.
     */
    @NonNull
    public final ConstraintLayout llLanguage;

    @NonNull
    public final BeinTextView tvLanguageName;

    @NonNull
    public final ImageView ivChosenLang;

    public ItemLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout llLanguage,
            @NonNull BeinTextView tvLanguageName, @NonNull ImageView ivChosenLang) {
        this.rootView = rootView;
        this.llLanguage = llLanguage;
        this.tvLanguageName = tvLanguageName;
        this.ivChosenLang = ivChosenLang;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is fixed to false, which leaves attaching to the caller. parent may be
        // null, in which case no parent layout params are derived.
        return bind(inflater.inflate(R.layout.item_language, parent, false));
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvLanguageName;
            BeinTextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageName == null) {
                break missingId;
            }
            id = R.id.ivChosenLang;
            ImageView ivChosenLang = ViewBindings.findChildViewById(rootView, id);
            if (ivChosenLang == null) {
                break missingId;
            }
            // The root is cast once and reused as llLanguage; a root that is not a
            // ConstraintLayout throws a ClassCastException here.
            ConstraintLayout llLanguage = (ConstraintLayout) rootView;
            return new ItemLanguageBinding(llLanguage, llLanguage, tvLanguageName, ivChosenLang);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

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
 * View binding of item_language, one row of the language lists (app language and communication
 * language): the language name and the mark of the chosen one; the whole row is the click target.
 */
public final class ItemLanguageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivChosenLang;

    @NonNull
    public final ConstraintLayout llLanguage;

    @NonNull
    public final BeinTextView tvLanguageName;

    private ItemLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChosenLang,
            @NonNull ConstraintLayout llLanguage, @NonNull BeinTextView tvLanguageName) {
        this.rootView = rootView;
        this.ivChosenLang = ivChosenLang;
        this.llLanguage = llLanguage;
        this.tvLanguageName = tvLanguageName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivChosenLang;
            ImageView ivChosenLang = ViewBindings.findChildViewById(rootView, id);
            if (ivChosenLang == null) {
                break missingId;
            }
            ConstraintLayout llLanguage = (ConstraintLayout) rootView;
            id = R.id.tvLanguageName;
            BeinTextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageName == null) {
                break missingId;
            }
            return new ItemLanguageBinding((ConstraintLayout) rootView, ivChosenLang, llLanguage, tvLanguageName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

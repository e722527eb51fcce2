/*
 * Turns fragment_account_country_selection into a holder of typed views, two of which are included
 * layouts with their own nested binding classes. bind finds each include's root view, then hands
 * it to that nested class's bind, which looks up the include's own children. Lookups run in a
 * fixed order: background, card, include, list. The first missing id ends binding with a
 * NullPointerException that names it. When a child of an include is missing, the nested bind
 * throws that exception itself, so the outer lookups that follow never run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * View binding of fragment_account_country_selection as AccountCountrySelectionFragment, its logout listener and CallbackDispatcher (1) use it: the country list, the confirm card, the gradient background and the loading overlay.
 */
public final class AccountCountrySelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View backgroundView;

    /**
     * Built from the include's root by CardContainer.bind, not looked up as a single view.
     */
    @NonNull
    public final CardContainer cardContainer;

    @NonNull
    public final IncludedLayout includedLayout;

    @NonNull
    public final RecyclerView rvCountries;

    /** The included cardContainer layout. */
    public static final class CardContainer implements ViewBinding {
        /**
         * CardContainer.bind casts the include root to FrameLayout, so the included layout must
         * have a FrameLayout root.
         */
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final CardView cvContainer;

        @NonNull
        public final TextView tvTitle;

        private CardContainer(@NonNull FrameLayout rootView, @NonNull CardView cvContainer, @NonNull TextView tvTitle) {
            this.rootView = rootView;
            this.cvContainer = cvContainer;
            this.tvTitle = tvTitle;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static CardContainer bind(@NonNull View rootView) {
            int id;
            // Same labelled-block scheme as the outer bind: id holds the lookup that failed when
            // the block is left by break.
            missingId: {
                id = R.id.cvContainer;
                CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
                if (cvContainer == null) {
                    break missingId;
                }
                id = R.id.tvTitle;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle == null) {
                    break missingId;
                }
                // Reached only when both the card and its title were found.
                return new CardContainer((FrameLayout) rootView, cvContainer, tvTitle);
            }
            // Reports the missing id by name; only ids inside the included card can reach this.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /** The included includedLayout layout. */
    public static final class IncludedLayout implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final FrameLayout loaderFrame;

        private IncludedLayout(@NonNull FrameLayout rootView, @NonNull FrameLayout loaderFrame) {
            this.rootView = rootView;
            this.loaderFrame = loaderFrame;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static IncludedLayout bind(@NonNull View rootView) {
            int id;
            // Only the loader frame is required inside this include.
            missingId: {
                id = R.id.loaderFrame;
                FrameLayout loaderFrame = ViewBindings.findChildViewById(rootView, id);
                if (loaderFrame == null) {
                    break missingId;
                }
                // The cast again requires a FrameLayout root in the included layout.
                return new IncludedLayout((FrameLayout) rootView, loaderFrame);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    private AccountCountrySelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull View backgroundView,
            @NonNull CardContainer cardContainer,
            @NonNull IncludedLayout includedLayout,
            @NonNull RecyclerView rvCountries) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.cardContainer = cardContainer;
        this.includedLayout = includedLayout;
        this.rvCountries = rvCountries;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountCountrySelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes cannot be turned into layout params, so
        // the caller is expected to attach the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountCountrySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; attaching is done by hand below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_account_country_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountCountrySelectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.backgroundView;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }
            id = R.id.cardContainer;
            // Found as a plain View here; its type is checked only by the cast in
            // CardContainer.bind.
            View cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }
            // Can throw for a missing cvContainer or tvTitle before includedLayout and rvCountries
            // are looked up.
            CardContainer binding_cardContainer = CardContainer.bind(cardContainer);
            id = R.id.includedLayout;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            // Same two-step binding as the card: outer lookup of the include root, then the nested
            // lookup of its loader frame.
            IncludedLayout binding_includedLayout = IncludedLayout.bind(includedLayout);
            id = R.id.rvCountries;
            RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
            if (rvCountries == null) {
                break missingId;
            }
            // Reached only when every outer and nested lookup succeeded; the root must be a
            // ConstraintLayout or the cast throws.
            return new AccountCountrySelectionBinding((ConstraintLayout) rootView, backgroundView, binding_cardContainer, binding_includedLayout, rvCountries);
        }
        // Only ids of the outer layout reach here, because nested binds throw on their own.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

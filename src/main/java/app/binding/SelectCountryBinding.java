/*
 * Gives the country-selection screen typed access to its list, its footer and its continue card.
 * inflate creates the layout and hands the new root to bind. bind resolves four views by ID and
 * groups the card with its title in a nested CardContainer. The constructor is private, so bind is
 * the only way to build an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding of fragment_select_country: the country list, the continue card (cardContainer:
 * card and title) and the gradient footer.
 */
public final class SelectCountryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardContainer cardContainer;

    @NonNull
    public final View footerView;

    @NonNull
    public final RecyclerView recyclerView;

    /** The included continue card. */
    public static final class CardContainer {
        @NonNull
        public final CardView card;

        @NonNull
        public final TextView title;

        /**
         * Package-private, so only code in this package, such as bind, builds a CardContainer.
         */
        CardContainer(@NonNull CardView card, @NonNull TextView title) {
            this.card = card;
            this.title = title;
        }
    }

    private SelectCountryBinding(@NonNull ConstraintLayout rootView, @NonNull CardContainer cardContainer,
            @NonNull View footerView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.footerView = footerView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so bind sees the layout's own root. When
        // attachToParent is true the root is added to parent afterwards, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_select_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectCountryBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labelled block with id still set to that view's ID.
        // The code after the block runs only on failure and reports the first missing view in
        // lookup order: card, title, footerView, recyclerView.
        missingId: {
            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.title;
            // The title is searched from the screen root, not from inside the card.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.footerView;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new SelectCountryBinding((ConstraintLayout) rootView, new CardContainer(card, title), footerView,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

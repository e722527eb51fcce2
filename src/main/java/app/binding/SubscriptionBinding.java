/*
 * Gives typed access to the views of fragment_subscription so callers avoid repeated lookups.
 * inflate builds the view tree and passes its root to bind. bind finds each required child by id
 * and stops at the first one it cannot find, throwing an exception that names that id. If every
 * child is found, it returns a holder whose final fields are valid for as long as that tree lives.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinPager;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * View binding of fragment_subscription as SubscriptionFragment uses it: the top bar, the subscription summary frame and the tabs pager.
 */
public final class SubscriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final BeinPager pager;

    @NonNull
    public final CustomTopBar topBar;

    private SubscriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout layout,
            @NonNull BeinPager pager,
            @NonNull CustomTopBar topBar) {
        this.rootView = rootView;
        this.layout = layout;
        this.pager = pager;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree. With no parent, no container layout params apply and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here. The root is added afterwards, so bind always receives the
        // layout's own root and not the parent. With attachToParent true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscriptionBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup. A break therefore leaves id on the first view not
        // found, and later views are never searched.
        missingId: {
            id = R.id.layout;
            FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.pager;
            BeinPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.topBar;
            CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            return new SubscriptionBinding((ConstraintLayout) rootView, layout, pager, topBar);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

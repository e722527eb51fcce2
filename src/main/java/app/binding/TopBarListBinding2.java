/*
 * Holds the views of a screen with a top bar, a title and subtitle, a loading overlay and a
 * channel list. inflate builds the layout tree, attaches it to the parent if asked, and passes the
 * new root to bind. bind looks up five children in a fixed order and wraps the loading view in an
 * IncludedLayoutBinding. The first missing ID stops the build with a NullPointerException naming
 * that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

import included.IncludedLayoutBinding;

public final class TopBarListBinding2 implements ViewBinding {

    public final ConstraintLayout root;

    public final BeinTextView subtitle;

    public final BeinTextView title;

    /**
     * Built by bind from the loadingView child rather than being a View itself.
     */
    public final IncludedLayoutBinding overlay;

    public final CustomTopBar topBar;

    public final RecyclerView list;

    /**
     * Parameters come in the order subtitle, title, topBar, overlay, list, which callers must
     * follow.
     */
    public TopBarListBinding2(ConstraintLayout root,
            BeinTextView subtitle,
            BeinTextView title,
            CustomTopBar topBar,
            IncludedLayoutBinding overlay,
            RecyclerView list) {
        this.root = root;
        this.subtitle = subtitle;
        this.title = title;
        this.topBar = topBar;
        this.overlay = overlay;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** Inflates fragment_disaster_channel (the disaster channel list) and binds its views. */
    @NonNull
    public static TopBarListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the new root and not the parent; attaching
        // is done by hand next.
        View root = inflater.inflate(R.layout.fragment_disaster_channel, parent, false);
        if (attachToParent) {
            // parent must be non-null here despite its @Nullable mark, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopBarListBinding2 bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup, so after a break the message names the failed view.
        // For example, if subtitle and title are found but cvTopMenu is not, the exception names
        // cvTopMenu.
        missingId: {
            id = R.id.subtitle;
            BeinTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            BeinTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.cvTopMenu;
            CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.loadingView;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // Binding the included layout may itself throw for its own missing children, before
            // rvChannels is checked.
            IncludedLayoutBinding overlay = IncludedLayoutBinding.bind(loadingView);

            id = R.id.rvChannels;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new TopBarListBinding2((ConstraintLayout) rootView, subtitle, title, topBar,
                    overlay, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

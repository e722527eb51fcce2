package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * View binding of fragment_communication as CommunicationFragment uses it: the preferences list, the top bar, the subscription summary frame and the loader.
 */
public final class CommunicationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncludedLayout includedLayout;

    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomTopBar topBar;

    /** The included includedLayout layout. */
    public static final class IncludedLayout implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final FrameLayout loader;

        private IncludedLayout(@NonNull FrameLayout rootView, @NonNull FrameLayout loader) {
            this.rootView = rootView;
            this.loader = loader;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static IncludedLayout bind(@NonNull View rootView) {
            int id;
            missingId: {
                id = R.id.loader;
                FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
                if (loader == null) {
                    break missingId;
                }
                return new IncludedLayout((FrameLayout) rootView, loader);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    private CommunicationBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludedLayout includedLayout,
            @NonNull FrameLayout layout,
            @NonNull RecyclerView recyclerView,
            @NonNull CustomTopBar topBar) {
        this.rootView = rootView;
        this.includedLayout = includedLayout;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunicationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_communication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunicationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.includedLayout;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            IncludedLayout binding_includedLayout = IncludedLayout.bind(includedLayout);
            id = R.id.layout;
            FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.topBar;
            CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            return new CommunicationBinding((ConstraintLayout) rootView, binding_includedLayout, layout, recyclerView, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives a screen typed references to the views of the fragment_web_view layout: its top bar, web
 * view and loading overlay, so they need not be looked up again. inflate creates the view tree and
 * hands it to bind. bind finds each required view, throws if one is absent, and wraps the two
 * loading views in a LoginEmailBinding.LoadingLayout. Since the constructor is private, these two
 * static methods are the only way to get a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * View binding of fragment_web_view: top bar, the web view and the loading overlay (loadingLayout:
 * root and its loadingFrame).
 */
public final class FragmentWebviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bundles the overlay's root FrameLayout with its inner loadingFrame; bind requires both to
     * exist before it builds this.
     */
    @NonNull
    public final LoginEmailBinding.LoadingLayout loadingLayout;

    @NonNull
    public final CustomTopBar topBar;

    @NonNull
    public final WebView webView;

    private FragmentWebviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LoginEmailBinding.LoadingLayout loadingLayout, @NonNull CustomTopBar topBar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.topBar = topBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left to the next step, so when attachToParent is true the parent must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loadingLayout;
            FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
            if (loadingRoot == null) {
                break missingId;
            }
            id = R.id.loadingFrame;
            // loadingFrame is searched only inside loadingRoot, not the whole tree, so it must be
            // a descendant of the loading overlay. It is looked up after loadingRoot because the
            // search needs that view.
            FrameLayout loadingFrame = ViewBindings.findChildViewById(loadingRoot, id);
            if (loadingFrame == null) {
                break missingId;
            }
            id = R.id.topBar;
            CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a ConstraintLayout; any other root type fails
            // here with a ClassCastException.
            return new FragmentWebviewBinding((ConstraintLayout) rootView,
                    new LoginEmailBinding.LoadingLayout(loadingRoot, loadingFrame), topBar, webView);
        }
        // id still holds the last lookup tried, so the message names the first missing view in
        // check order. For example, a layout lacking both topBar and webView reports topBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

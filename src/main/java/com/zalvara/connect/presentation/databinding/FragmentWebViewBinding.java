/*
 * Holds references to a web page layout: a top bar, a WebView and a loading wrapper inside a root
 * FrameLayout, all set once by the constructor. No inflate or bind is present, so the creator
 * supplies the views, and getRoot returns the FrameLayout.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

public final class FragmentWebViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final CustomTopBar cvTopMenu;
    @NonNull
    public final MergedViewBinding loadingView;
    @NonNull
    public final WebView webView;

    public FragmentWebViewBinding(@NonNull FrameLayout rootView, @NonNull CustomTopBar cvTopMenu, @NonNull MergedViewBinding loadingView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.cvTopMenu = cvTopMenu;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

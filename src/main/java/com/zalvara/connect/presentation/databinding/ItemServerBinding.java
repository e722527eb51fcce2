/*
 * Wraps a LinearLayout row holding a BeinTextView, with a caller-chosen classId that does not
 * change what getRoot returns.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

public final class ItemServerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final int classId;

    public final BeinTextView btvServer;

    public final LinearLayout llContainer;

    /**
     * i is stored as classId without any check, so any int is accepted.
     */
    public ItemServerBinding(LinearLayout rootView, BeinTextView btvServer, LinearLayout llContainer, int i) {
        this.classId = i;
        this.rootView = rootView;
        this.btvServer = btvServer;
        this.llContainer = llContainer;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootView, so classId has no effect on the result.
        switch (this.classId) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}

package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.zzch;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

/**
 * Holds the QR reader view, the close button, ivSquaree and loadingView, all stored exactly as
 * passed.
 */
public final class FragmentTvLoginFragmnetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivCloseButton;
    @NonNull
    public final View ivSquaree;
    @NonNull
    public final zzch loadingView;
    @NonNull
    public final QRCodeReaderView qrdecoderview;

    /**
     * ivSquaree is declared as a plain View, so only View methods are available on it without a
     * cast.
     */
    public FragmentTvLoginFragmnetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCloseButton, @NonNull View ivSquaree, @NonNull zzch loadingView, @NonNull QRCodeReaderView qrdecoderview) {
        this.rootView = rootView;
        this.ivCloseButton = ivCloseButton;
        this.ivSquaree = ivSquaree;
        this.loadingView = loadingView;
        this.qrdecoderview = qrdecoderview;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

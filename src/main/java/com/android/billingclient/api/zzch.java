package com.android.billingclient.api;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The app's own view binding, into which R8 merged several small bindings (the loading view, the
 * disaster channel row, the player track selector, the player's option icon). zza tells which one
 * it is, zzb is the root, zzc the main child view (the loading FrameLayout, the channel view, the
 * bottom sheet, the option's image) and zzd the list where the layout has one.
 */
public final class zzch implements ViewBinding {
    public final int zza;
    @NonNull
    public final View zzb;
    public final View zzc;
    public final View zzd;

    public zzch(int kind, @NonNull View root, View child) {
        this.zza = kind;
        this.zzb = root;
        this.zzc = child;
        this.zzd = null;
    }

    public zzch(@NonNull View root, View child, View list) {
        this.zza = 0;
        this.zzb = root;
        this.zzc = child;
        this.zzd = list;
    }

    /** The main child view (zzc), under the name the options row reads it by. */
    public View getChild() {
        return this.zzc;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.zzb;
    }
}

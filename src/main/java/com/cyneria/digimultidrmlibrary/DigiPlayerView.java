package com.cyneria.digimultidrmlibrary;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerView;

/** The DRM library's own player view: a plain ExoPlayer PlayerView. */
public class DigiPlayerView extends PlayerView {
    public DigiPlayerView(Context context) {
        super(context);
    }

    public DigiPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Passes the given PlayerView to BasePlayerAdapter's constructor and adds no fields or methods of
 * its own.
 */
package com.zalvara.connect.presentation.player.disaster;

import com.zalvara.connect.luigiPlayer.player.PlayerView;
import com.zalvara.connect.presentation.player.base.BasePlayerAdapter;

public final class DisasterPlayerAdapter extends BasePlayerAdapter {
    public DisasterPlayerAdapter(PlayerView playerView) {
        super(playerView);
    }
}

/*
 * A Kotlin Function0 whose invoke calls one of two PlayerView static methods with the stored
 * context and target view. The two constructors differ only in argument order, and the one used
 * decides which method runs.
 */
package app.player.callbacks;

import android.content.Context;

import com.zalvara.connect.luigiPlayer.player.PlayerView;

import kotlin.jvm.functions.Function0;

public final class PlayerViewFactory implements Function0 {

    public final int caseIndex;

    public final Context context;

    public final PlayerView target;

    public PlayerViewFactory(Context context, PlayerView target) {
        this.caseIndex = 0;
        this.context = context;
        this.target = target;
    }

    public PlayerViewFactory(PlayerView target, Context context) {
        this.caseIndex = 1;
        this.target = target;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The (Context, PlayerView) constructor sets 0. Any other value, which is 1 from the
        // reversed constructor, selects createLazyHelper.
        switch (caseIndex) {
            case 0:
                return PlayerView.createLazyDependency(context, target);
            default:
                return PlayerView.createLazyHelper(context, target);
        }
    }
}

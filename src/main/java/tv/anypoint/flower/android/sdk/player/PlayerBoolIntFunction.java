/*
 * Captures a flag and an int code and hands both to AdPlayerImpl when invoked; it has no selector.
 */
package tv.anypoint.flower.android.sdk.player;

import kotlin.jvm.functions.Function0;

// Player toggle callbacks delegate immediately to AdPlayerImpl.
public final class PlayerBoolIntFunction implements Function0 {
    public final boolean flag;
    public final int code;

    public PlayerBoolIntFunction(boolean flag, int code) {
        this.flag = flag;
        this.code = code;
    }

    /**
     * The call takes code first and flag second, the reverse of the constructor's order.
     */
    @Override
    public final Object invoke() {
        return AdPlayerImpl.getPlayWhenReadyChangedMessage(code, flag);
    }
}

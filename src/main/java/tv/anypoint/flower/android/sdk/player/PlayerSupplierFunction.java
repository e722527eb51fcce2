/*
 * Builds a callback that captures nothing; when invoked, it returns the result of one of seven
 * static AdPlayerImpl methods picked by the selector.
 */
package tv.anypoint.flower.android.sdk.player;

import kotlin.jvm.functions.Function0;

// Player event callbacks fetch status messages from AdPlayerImpl.
public final class PlayerSupplierFunction implements Function0 {
    public final int selector;

    public PlayerSupplierFunction(int selector) {
        this.selector = selector;
    }

    /**
     * Selectors 0 to 3 reach the ended, ready, buffering and idle methods in that order, and 4 and
     * 5 reach the load-related methods. Selector 6 or any other value returns
     * getCancelLoadJobMessage().
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return AdPlayerImpl.getOnPlaybackEndedMessage();
            case 1:
                return AdPlayerImpl.getOnPlaybackReadyMessage();
            case 2:
                return AdPlayerImpl.getOnPlaybackBufferingMessage();
            case 3:
                return AdPlayerImpl.getOnPlaybackIdleMessage();
            case 4:
                return AdPlayerImpl.getCancelledPreviousLoadMessage();
            case 5:
                return AdPlayerImpl.getEmptyMediaUrlsMessage();
            default:
                return AdPlayerImpl.getCancelLoadJobMessage();
        }
    }
}

// Stand-in for the Bitmovin Player SDK (com.bitmovin.player:player 3.80.0, vendor repository only), not
// served: the types and members the ad SDK's Bitmovin wrappers use. No player implementation is included.
package com.bitmovin.player.api.event;

public abstract class SourceEvent implements Event {
    public static final class PeriodChanged extends SourceEvent {
        private final String oldPeriodId;
        private final String newPeriodId;

        public PeriodChanged(String oldPeriodId, String newPeriodId) {
            this.oldPeriodId = oldPeriodId;
            this.newPeriodId = newPeriodId;
        }

        public String getOldPeriodId() { return oldPeriodId; }
        public String getNewPeriodId() { return newPeriodId; }
    }
}

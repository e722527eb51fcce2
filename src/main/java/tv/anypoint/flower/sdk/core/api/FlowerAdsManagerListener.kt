package tv.anypoint.flower.sdk.core.api

/**
 * ad skipped for an unknown reason.
 */
const val SKIPPED_AD_REASON_UNKNOWN = 0

/**
 * skip ad when player has no ad
 */
const val SKIPPED_AD_REASON_NO_AD = 1

/**
 * skip ad when ad request timed out
 */
const val SKIPPED_AD_REASON_TIMEOUT = 2

/**
 * skip ad when any failure occurred during handling ad request
 */
const val SKIPPED_AD_REASON_ERROR = 3

/**
 * skip ad when user skipped ad.
 */
const val SKIPPED_AD_REASON_USER_SKIPPED = 4

interface FlowerAdsManagerListener {
    fun onAdBreakPrepare(adInfos: ArrayList<AdInfo>) {}

    fun onPrepare(index: Int) {}

    fun onPlay() {}

    /**
     * reason is one of the SKIPPED_AD_REASON_* constants.
     */
    fun onAdSkipped(skipErrorReason: Int) {}

    fun onError(e: FlowerError) {}

    fun onCompleted() {}
}

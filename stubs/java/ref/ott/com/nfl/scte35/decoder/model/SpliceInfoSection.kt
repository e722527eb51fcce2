// Stand-in for com.nfl.scte35.decoder (relocated under ref.ott; not served by a registry).
// Holds the fields of an SCTE-35 splice_info_section that the ad SDK reads.
package ref.ott.com.nfl.scte35.decoder.model

data class SpliceInsert(
    var spliceEventID: Int = 0,
    var spliceEventCancelIndicator: Boolean = false,
    var outOfNetworkIndicator: Int = 0,
    var spliceImmediateFlag: Boolean = false,
    var ptsTime: Long? = null,
    var breakDuration: Long? = null,
    var uniqueProgramID: Int = 0,
)

data class SpliceInfoSection(
    var tableID: Int = 0,
    var ptsAdjustment: Long = 0,
    var spliceCommandType: Int = 0,
    var spliceInsert: SpliceInsert = SpliceInsert(),
)

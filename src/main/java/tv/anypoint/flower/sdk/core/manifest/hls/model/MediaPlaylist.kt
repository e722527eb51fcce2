package tv.anypoint.flower.sdk.core.manifest.hls.model

/**
 * Extended M3U 미디어(미디어 세그먼트) 플레이리스트입니다.
 * EXTINF, EXT-X-VERSION 등 시간 및 로컬 세그먼트 제어 태그를 포함합니다.
 *
 * # Summary
 * Media Playlist 태그 묶음
 *
 * ## Description
 * This section describes the tags that can be used in Media Playlists.
 * These tags specify global parameters of the Playlist file or describe restrictions that the Playlist file MUST satisfy.
 *
 *
 *  요약
 *  미디어 플레이리스트에서 사용할 수 있는 태그들을 설명합니다.
 *  이 태그들은 플레이리스트 파일의 전역 매개변수를 지정하거나, 플레이리스트 파일이 충족해야 하는 제한 사항을 설명합니다.
 *  EXT-X-ENDLIST 태그는 진행 중인 세션의 플레이리스트 파일에 나타날 수 있지만, 해당 태그가 나타나면 클라이언트가 그 파일을 다시 로드할 수 없게 됩니다.
 *
 *  # Description
 * - EXT-X-TARGETDURATION
 * - EXT-X-MEDIA-SEQUENCE
 * - EXT-X-DISCONTINUITY-SEQUENCE
 * - EXT-X-ENDLIST
 * - EXT-X-PLAYLIST-TYPE
 * - EXT-X-I-FRAMES-ONLY
 * - [IMPORTANT] EXTINF, EXT-X-BYTERANGE ==> HlsSegment 로 위임 :
 * - [IMPORTANT] EXT-X-DISCONTINUITY ==> HlsSegment 로 위임
 * - [IMPORTANT] EXT-X-KEY ==> HlsSegment 로 위임 including  [KeyChannel]
 * - [IMPORTANT] EXT-X-MAP ==> HlsSegment 로 위임 including [MapChannel]
 * - EXT-X-PROGRAM-DATE-TIME ==> HlsSegment 로 위임
 * - EXT-X-DATERANGE ==> HlsSegment 로 위임
 *
*/
data class MediaPlaylist(
    // 1. Media playlist 가 가지는 태그 리스트
    // MediaPlaylist specific tags
    var targetDuration: Int = 0, // initially 0
    var mediaSequence: Long = 0, // initially 0
    var discontinuitySequence:Long? = null,
    var ongoing: Boolean = true,
    var allowCache: Boolean? = null,
    var playlistType: PlaylistType? = null,
    var iFramesOnly: Boolean = false,

    var mediaSegments: MutableList<HlsSegment> = mutableListOf(),
    //RFC 8216 bis: LL-HLS tags
    var serverControl: ServerControl? = null,
    var partialSegmentInformation: PartInf? = null,
    var partialSegments: List<PartialSegment> = emptyList(),
    var skip: Skip? = null,
    var preloadHint: PreloadHint? = null,
    val renditionReports: MutableList<RenditionReport> = mutableListOf(),

    override var version: Int? = null,
    override var independentSegments: Boolean = false,
    override var startTimeOffset: StartTimeOffset? = null,

    override val variables: MutableList<Variable> = mutableListOf(),
    public override val comments: MutableList<String> = mutableListOf(),
) : HlsPlaylist(version, independentSegments, startTimeOffset, variables, comments) {

    /**
    * Adds a segment to the playlist.
     * Note that clients must not declare a sequence number: it is automatically assigned
    */

    fun addSegment(segmentBuilder: HlsSegment) {
        // Any sequence number already set on the segment is overwritten, so numbers run on from
        // mediaSequence in insertion order. With mediaSequence 100 and three segments already
        // held, the new one gets 103. The number is fixed when the segment is added; changing
        // mediaSequence later does not renumber segments already in the list.
        segmentBuilder.sequenceNumber = mediaSequence.plus(mediaSegments.size)
        // The add must follow the numbering step, because the list size read there would otherwise
        // already include this segment and shift its number up by one.
        mediaSegments.add(segmentBuilder)
    }

}

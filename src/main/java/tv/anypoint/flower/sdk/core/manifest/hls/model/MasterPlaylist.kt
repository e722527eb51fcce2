package tv.anypoint.flower.sdk.core.manifest.hls.model

/**
 * Extended M3U 마스터 플레이리스트입니다.
 * 여러 대역폭 변형(Variant) 정보와 렌디션(Rendition) 등을 포함할 수 있습니다.
 *
 * # Summary
 * Master Playlist 태그 묶음
 */
data class MasterPlaylist(
    // MasterPlaylist specific tags
    val alternativeRenditions: MutableList<AlternativeRendition> = mutableListOf(),
    val variants: MutableList<Variant> = mutableListOf(),
    val iFrameVariants: MutableList<Variant> = mutableListOf(),
    val sessionData: MutableList<SessionData> = mutableListOf(),
    val sessionKeys: MutableList<KeyChannel> = mutableListOf(),

    override var version: Int? = null,
    override var independentSegments: Boolean = false,
    override var startTimeOffset: StartTimeOffset? = null,

    override val variables: MutableList<Variable> = mutableListOf(),
    public override val comments: List<String> = mutableListOf(),

    ) : HlsPlaylist(version, independentSegments, startTimeOffset, variables, comments)

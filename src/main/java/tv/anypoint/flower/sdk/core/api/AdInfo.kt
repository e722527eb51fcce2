/*
 * Immutable description of one ad; id may be null, media URL may not.
 */
package tv.anypoint.flower.sdk.core.api

data class AdInfo(
    val id: String?,
    val duration: Int,
    val isSkippable: Boolean,
    val mediaUrl: String,
    val extensions: Map<String, String>
)

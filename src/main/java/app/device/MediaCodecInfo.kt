/*
 * Pairs a codec name with its mutable list of capability strings.
 */
package app.device

import java.util.ArrayList

internal data class MediaCodecInfo(
    val name: String,
    val capabilities: ArrayList<String>
)

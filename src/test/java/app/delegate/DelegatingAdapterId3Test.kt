/*
 * Tests DelegatingAdapter.readId3Metadata over an in-memory ExtractorInput. The method peeks over
 * leading ID3 tags without consuming them. It returns null when the input does not begin with a
 * tag.
 */
package app.delegate

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.DefaultExtractorInput
import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ID3 peek role: the peek position ends after every leading tag, and input without a tag is left at 0. */
@RunWith(RobolectricTestRunner::class)
class DelegatingAdapterId3Test {
    /**
     * Wraps the bytes in an opened data source. The unset length means that the input reports no
     * known total length.
     */
    private fun input(bytes: ByteArray): DefaultExtractorInput {
        val source = ByteArrayDataSource(bytes)
        source.open(DataSpec(Uri.EMPTY))
        return DefaultExtractorInput(source, 0, C.LENGTH_UNSET.toLong())
    }

    // "ID3", version 4.0, no flags, synchsafe frames size 0
    private val emptyTag = byteArrayOf(0x49, 0x44, 0x33, 4, 0, 0, 0, 0, 0, 0)

    @Test
    fun peeksPastTwoTagsAndDecodesTheFirst() {
        val input = input(emptyTag + emptyTag + byteArrayOf(1, 2, 3))
        val metadata = DelegatingAdapter(24).readId3Metadata(input, null)
        assertNotNull(metadata)
        // Each empty tag is a 10-byte header with no frames, so two tags end at peek position 20.
        // The trailing bytes 1, 2, 3 are not peeked.
        assertEquals(20L, input.peekPosition)
        // The read position stays at 0, so a later read still starts at the first tag.
        assertEquals(0L, input.position)
    }

    @Test
    fun noTagLeavesThePeekPositionAtZero() {
        // Sixteen bytes of 7 do not begin with "ID3", so no tag is found and nothing is peeked.
        val input = input(ByteArray(16) { 7 })
        assertNull(DelegatingAdapter(24).readId3Metadata(input, null))
        assertEquals(0L, input.peekPosition)
    }
}

/*
 * Walks a table of chunk offsets in step with a run-length table of samples per chunk, so each
 * call to moveNext exposes one chunk's file offset and sample count. Two constructors fill the
 * same fields, one over ParsableByteArray and one over BitSource, and classId picks which cast
 * moveNext uses. Both skip a 12-byte header, read the entry counts and consume the first run's
 * start chunk, so moveNext must be called once before offset or numSamples hold data.
 */
package androidx.media3.extractor.mp4;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.AacUtil;

import com.google.android.exoplayer2.ParserException;
import com.google.zxing.common.BitSource;

import io.ktor.http.URLBuilderKt;

public final class AtomParsers$ChunkIterator {
    // 0: reads from ParsableByteArray sources, 1: reads from BitSource sources
    public final int classId;
    /**
     * True reads each offset as an unsigned 64-bit value, false as an unsigned 32-bit one.
     */
    public final boolean chunkOffsetsAreLongs;
    /**
     * Number of chunk offsets; moveNext returns false once index reaches it.
     */
    public final int length;
    public final Object stsc;
    public final Object chunkOffsets;
    /**
     * Zero-based chunk position; starting at -1 makes the first moveNext land on chunk 0.
     */
    public int index;
    public int numSamples;
    public long offset;
    public int remainingSamplesPerChunkChanges;
    /**
     * Zero-based chunk index where numSamples next changes; left at its default 0 so chunk 0 reads
     * the first run, and set to -1 after the last run so no index matches it again.
     */
    public int nextSamplesPerChunkChangeIndex;

    public AtomParsers$ChunkIterator(final ParsableByteArray stsc, final ParsableByteArray chunkOffsets, final boolean chunkOffsetsAreLongs) throws androidx.media3.common.ParserException {
        this.classId = 0;
        this.stsc = stsc;
        this.chunkOffsets = chunkOffsets;
        this.chunkOffsetsAreLongs = chunkOffsetsAreLongs;
        chunkOffsets.setPosition(12);
        this.length = chunkOffsets.readUnsignedIntToInt();
        stsc.setPosition(12);
        this.remainingSamplesPerChunkChanges = stsc.readUnsignedIntToInt();
        // Requires via checkContainerInput that the first run starts at chunk 1; reading that
        // value here also leaves stsc positioned at the first run's samples-per-chunk field.
        AacUtil.checkContainerInput("first_chunk must be 1", stsc.readInt() == 1);
        this.index = -1;
    }

    public AtomParsers$ChunkIterator(final BitSource stsc, final BitSource chunkOffsets, final boolean chunkOffsetsAreLongs) throws ParserException {
        this.classId = 1;
        this.stsc = stsc;
        this.chunkOffsets = chunkOffsets;
        this.chunkOffsetsAreLongs = chunkOffsetsAreLongs;
        chunkOffsets.setPosition(12);
        this.length = chunkOffsets.readUnsignedIntToInt();
        stsc.setPosition(12);
        this.remainingSamplesPerChunkChanges = stsc.readUnsignedIntToInt();
        URLBuilderKt.checkContainerInput("first_chunk must be 1", stsc.readInt() == 1);
        this.index = -1;
    }

    public final boolean moveNext() {
        final int classId = this.classId;
        final int n = 1;
        switch (classId) {
            // Handles classId 1, where both sources are BitSource.
            default: {
                final int index = this.index + n;
                this.index = index;
                if (index == this.length) {
                    return false;
                }
                long n2;
                if (this.chunkOffsetsAreLongs) {
                    n2 = ((BitSource)this.chunkOffsets).readUnsignedLongToLong();
                }
                else {
                    n2 = ((BitSource)this.chunkOffsets).readUnsignedInt();
                }
                this.offset = n2;
                final int index2 = this.index;
                final int nextSamplesPerChunkChangeIndex = this.nextSamplesPerChunkChangeIndex;
                // Example: runs starting at chunks 1 and 3 with 5 and 2 samples: at index 0
                // numSamples becomes 5 and the change index becomes 3 - 1 = 2; index 1 keeps 5; at
                // index 2 numSamples becomes 2 and, with no runs left, the change index becomes
                // -1.
                if (index2 == nextSamplesPerChunkChangeIndex) {
                    final BitSource bitSource = (BitSource)this.stsc;
                    this.numSamples = bitSource.readUnsignedIntToInt();
                    // Skips the run's last 4-byte field, leaving the position at the next run's
                    // start chunk.
                    bitSource.skipBytes(4);
                    final int remainingSamplesPerChunkChanges = this.remainingSamplesPerChunkChanges - n;
                    this.remainingSamplesPerChunkChanges = remainingSamplesPerChunkChanges;
                    if (remainingSamplesPerChunkChanges > 0) {
                        // Turns the next run's 1-based start chunk into the zero-based index that
                        // moveNext compares against.
                        this.nextSamplesPerChunkChangeIndex = bitSource.readUnsignedIntToInt() - n;
                    }
                    else {
                        this.nextSamplesPerChunkChangeIndex = -1;
                    }
                }
                return n != 0;
            }
            // Same steps as the branch above, reading through ParsableByteArray.
            case 0: {
                final int index3 = this.index + n;
                this.index = index3;
                if (index3 == this.length) {
                    return false;
                }
                long unsignedInt;
                if (this.chunkOffsetsAreLongs) {
                    unsignedInt = ((ParsableByteArray)this.chunkOffsets).readUnsignedLongToLong();
                }
                else {
                    unsignedInt = ((ParsableByteArray)this.chunkOffsets).readUnsignedInt();
                }
                this.offset = unsignedInt;
                if (this.index == this.nextSamplesPerChunkChangeIndex) {
                    final ParsableByteArray parsableByteArray = (ParsableByteArray)this.stsc;
                    this.numSamples = parsableByteArray.readUnsignedIntToInt();
                    parsableByteArray.skipBytes(4);
                    final int remainingSamplesPerChunkChanges2 = this.remainingSamplesPerChunkChanges - n;
                    this.remainingSamplesPerChunkChanges = remainingSamplesPerChunkChanges2;
                    if (remainingSamplesPerChunkChanges2 > 0) {
                        this.nextSamplesPerChunkChangeIndex = parsableByteArray.readUnsignedIntToInt() - n;
                    }
                    else {
                        this.nextSamplesPerChunkChangeIndex = -1;
                    }
                }
                return n != 0;
            }
        }
    }
}

/*
 * A sequence with no elements whose sequenceAt returns the shared EMPTY instance for any index.
 */
package sequence;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class EmptySequence implements Sequence, SequenceSource {

    @NotNull
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public Sequence sequenceAt(int i) {
        return EMPTY;
    }

    @Override
    public Iterator iterator() {
        // Every iteration gets the same shared empty iterator, so iterating yields nothing.
        return EmptyIterator.INSTANCE;
    }
}

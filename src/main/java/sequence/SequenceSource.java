/*
 * A Sequence that can return another Sequence for an int index; EmptySequence answers every index
 * with itself.
 */
package sequence;

import kotlin.sequences.Sequence;

public interface SequenceSource extends Sequence {

    Sequence sequenceAt(int i);

}

/*
 * Both constructors pass 0 to the superclass; the int argument is ignored.
 */
package sequence;

public class EmptySequenceBase extends kotlin.sequences.a_2 {

    public EmptySequenceBase() {
        super(0);
    }

    public EmptySequenceBase(int i) {
        super(0);
    }
}

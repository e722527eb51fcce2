/*
 * Builds switch tables for OutputKind and OrderWildcard with one slot per constant, where a slot
 * holds a case number and 0 means no case. The OutputKind table has slot 1 set to 1 and is stored
 * in the static field. The wildcard table has slots 0, 1 and 2 set to 1, 2 and 3.
 */
package app.serialization3;

import nl.adaptivity.xmlutil.serialization.OutputKind;
import nl.adaptivity.xmlutil.serialization.structure.XmlOrderNode;

public abstract class OutputKindSwitchMap {
    public static final int[] $SwitchMap$nl$adaptivity$xmlutil$serialization$OutputKind;

    static {
        int[] kinds = new int[OutputKind.values().length];
        try {
            kinds[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nl$adaptivity$xmlutil$serialization$OutputKind = kinds;
        int[] wildcards = new int[XmlOrderNode.OrderWildcard.values().length];
        try {
            wildcards[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading BEFORE inside the try means a missing constant raises NoSuchFieldError,
            // which is caught and leaves that slot at 0.
            XmlOrderNode.OrderWildcard wildcard = XmlOrderNode.OrderWildcard.BEFORE;
            wildcards[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            XmlOrderNode.OrderWildcard wildcard = XmlOrderNode.OrderWildcard.BEFORE;
            wildcards[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Builds a switch table with one slot per OutputKind constant, setting slot 4 to 1 and leaving
 * every other slot 0.
 */
package app.serialization3;

import nl.adaptivity.xmlutil.serialization.OutputKind;

public abstract class ElementKindSwitchMap {
    public static final int[] $SwitchMap$nl$adaptivity$xmlutil$serialization$OutputKind;

    static {
        int[] kinds = new int[OutputKind.values().length];
        // Reading OutputKind.Element inside the try turns a missing constant into a caught
        // NoSuchFieldError instead of a class initialization failure.
        try {
            OutputKind kind = OutputKind.Element;
            kinds[4] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nl$adaptivity$xmlutil$serialization$OutputKind = kinds;
    }
}

/*
 * Defers a lookup over a list into a no-argument function. Modes 0 and 1 both return the
 * classifier of the first element, read as a type wrapper. Any other mode passes the whole list to
 * a_2.b.
 */
package app.serialization;

import java.util.List;

import kotlin.jvm.functions.Function0;

import app.types.KTypeWrapper;
import tv.anypoint.flower.sdk.core.media.a_2;

public final class ClassifierLookup implements Function0<Object> {
    public final int mode;
    public final List list;

    public ClassifierLookup(List list, int mode) {
        this.mode = mode;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // An empty list throws IndexOutOfBoundsException here.
                return ((KTypeWrapper) this.list.get(0)).getClassifier();
            case 1:
                return ((KTypeWrapper) this.list.get(0)).getClassifier();
            default:
                return a_2.b(this.list);
        }
    }
}

/*
 * Abstract base holding a mutable stack object and an integer depth counter.
 */
package json;

public abstract class JsonScopeBase {
    public final kotlin.collections.l_2 scopeStack = new kotlin.collections.l_2();
    public int nestingDepth;
}

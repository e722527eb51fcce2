/*
 * Singleton subclass; every user of INSTANCE shares its mutable inherited state.
 */
package json;

public final class JsonScopeDefaults extends JsonScopeBase {
    public static final JsonScopeDefaults INSTANCE = new JsonScopeDefaults();
}

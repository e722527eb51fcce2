package tv.anypoint.flower.sdk.core;

// Holder class with no members.
public final class CoreConstants {
    /**
     * A private constructor and no members mean the class cannot be instantiated from outside.
     */
    private CoreConstants() {}
}

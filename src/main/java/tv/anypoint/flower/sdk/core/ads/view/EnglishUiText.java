/*
 * Returns fixed English labels for the click-through and skip controls through one shared
 * instance.
 */
package tv.anypoint.flower.sdk.core.ads.view;

/**
 * English UI text.
 */
public final class EnglishUiText implements UiText {
    public static final EnglishUiText INSTANCE = new EnglishUiText();

    /**
     * A private constructor keeps INSTANCE the only object of this class.
     */
    private EnglishUiText() {}

    private static final String clickThroughText = "VIEW MORE";
    private static final String skipText = "SKIP AD";

    @Override
    public String getClickThrough() { return clickThroughText; }
    @Override
    public String getSkip() { return skipText; }
}

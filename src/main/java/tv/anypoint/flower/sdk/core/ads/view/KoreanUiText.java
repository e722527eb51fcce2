/*
 * Returns fixed Korean labels for the click-through and skip controls through one shared instance.
 */
package tv.anypoint.flower.sdk.core.ads.view;

/**
 * Korean UI text.
 */
public final class KoreanUiText implements UiText {
    public static final KoreanUiText INSTANCE = new KoreanUiText();

    /**
     * A private constructor keeps INSTANCE the only object of this class.
     */
    private KoreanUiText() {}

    private static final String clickThroughText = "더보기";
    private static final String skipText = "광고 건너뛰기";

    @Override
    public String getClickThrough() { return clickThroughText; }
    @Override
    public String getSkip() { return skipText; }
}

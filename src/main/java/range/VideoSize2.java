/*
 * Immutable video dimensions with rotation and pixel aspect ratio, compared field by field.
 * DEFAULT is a zero size with a ratio of 1.0.
 */
package range;

import player.DurationParser;
import util.AndroidVersion;

public final class VideoSize2 implements DurationParser {
    public static final VideoSize2 DEFAULT = new VideoSize2(0, 0, 0, 1.0F);
    public final int height;
    public final int unappliedRotationDegrees;
    public final float pixelWidthHeightRatio;
    public final int width;

    static {
        int sdkInt = AndroidVersion.sdkInt;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(2, 36);
        Integer.toString(3, 36);
    }

    public VideoSize2(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoSize2)) {
            return false;
        }
        VideoSize2 videoSize = (VideoSize2) obj;
        // The ratio is compared with !=, so a NaN ratio never matches another instance, even one
        // whose fields are the same.
        if (this.width != videoSize.width || this.height != videoSize.height || this.unappliedRotationDegrees != videoSize.unappliedRotationDegrees || this.pixelWidthHeightRatio != videoSize.pixelWidthHeightRatio) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For DEFAULT: ((217 × 31 + 0) × 31 + 0) × 31 = 6,464,647. Adding the raw bits of 1.0F,
        // which are 1,065,353,216, gives 1,071,817,863.
        return Float.floatToRawIntBits(this.pixelWidthHeightRatio) + ((((((217 + this.width) * 31) + this.height) * 31) + this.unappliedRotationDegrees) * 31);
    }
}

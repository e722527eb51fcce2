/*
 * Reads the next JSON value from a JsonReader as one of six types, chosen by the id each instance
 * holds: a point, a packed ARGB color, a float, a rounded integer, a PointF or a ScaleXY. parse
 * switches on that id, and most branches multiply the numbers they read by the scale f.
 */
package com.airbnb.lottie.parser;

import android.graphics.Color;
import android.graphics.PointF;

import bo.app.b7$$ExternalSyntheticOutline0;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.ScaleXY;

public final class PathParser implements ValueParser {
    /**
     * Id 1 is color, 2 is float and 3 is integer; INSTANCE below is id 0 (point), then 4 (PointF)
     * and 5 (ScaleXY), and any id outside 0 to 4 also reaches the ScaleXY branch.
     */
    public static final PathParser INSTANCE$1 = new PathParser(1);
    public static final PathParser INSTANCE$2 = new PathParser(2);
    public static final PathParser INSTANCE$3 = new PathParser(3);
    public static final PathParser INSTANCE = new PathParser(0);
    public static final PathParser INSTANCE$4 = new PathParser(4);
    public static final PathParser INSTANCE$5 = new PathParser(5);
    public final int $r8$classId;

    public PathParser(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object parse(JsonReader jsonReader, float f) {
        switch (this.$r8$classId) {
            case 0:
                return JsonUtils.jsonToPoint(jsonReader, f);
            case 1:
                return parseColor(jsonReader, f);
            case 2:
                return Float.valueOf(JsonUtils.valueFromObject(jsonReader) * f);
            case 3:
                // Example: a JSON 2.6 with f = 1 rounds to 3 here, while case 2 turns 0.5 with f =
                // 2 into 1.0.
                return Integer.valueOf(Math.round(JsonUtils.valueFromObject(jsonReader) * f));
            case 4:
                return parsePointF(jsonReader, f);
            default:
                return parseScaleXY(jsonReader, f);
        }
    }

    // Token ids from peek(): 1 = begin array, 3 = begin object, 7 = number.
    private static int parseColor(JsonReader jsonReader, float f) {
        // Only an opening array is consumed, so endArray must run only in that case; otherwise the
        // numbers are read wherever the reader stands.
        boolean isArray = jsonReader.peek() == 1;
        if (isArray) {
            jsonReader.beginArray();
        }
        double red = jsonReader.nextDouble();
        double green = jsonReader.nextDouble();
        double blue = jsonReader.nextDouble();
        // Alpha is optional and defaults to 1 when the next token is not a number.
        double alpha = jsonReader.peek() == 7 ? jsonReader.nextDouble() : 1.0d;
        if (isArray) {
            jsonReader.endArray();
        }
        // Components in the 0..1 range are scaled up to 0..255.
        if (red <= 1.0d && green <= 1.0d && blue <= 1.0d) {
            red *= 255.0d;
            green *= 255.0d;
            blue *= 255.0d;
            if (alpha <= 1.0d) {
                // Example: [1, 0.5, 0] gives 255, 127.5 and 0 with alpha 255, and the int casts
                // below truncate 127.5 to 127; if any of red, green or blue exceeds 1, no
                // component is scaled, alpha included.
                alpha *= 255.0d;
            }
        }
        return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
    }

    private static ScaleXY parseScaleXY(JsonReader jsonReader, float f) {
        boolean isArray = jsonReader.peek() == 1;
        if (isArray) {
            jsonReader.beginArray();
        }
        double scaleX = jsonReader.nextDouble();
        double scaleY = jsonReader.nextDouble();
        // Entries past the second are skipped so that endArray meets the end of the array.
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        if (isArray) {
            jsonReader.endArray();
        }
        // Values are percentages: [50, 200] with f = 1 gives 0.5 and 2.0.
        return new ScaleXY((((float) scaleX) / 100.0f) * f, (((float) scaleY) / 100.0f) * f);
    }

    private static PointF parsePointF(JsonReader jsonReader, float f) {
        int peek = jsonReader.peek();
        if (peek == 1) {
            return JsonUtils.jsonToPoint(jsonReader, f);
        }
        if (peek == 3) {
            return JsonUtils.jsonToPoint(jsonReader, f);
        }
        // Bare numbers are read from the already open container, and its remaining values are then
        // skipped, leaving the caller to close it.
        if (peek == 7) {
            PointF pointF = new PointF(((float) jsonReader.nextDouble()) * f, ((float) jsonReader.nextDouble()) * f);
            while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
            return pointF;
        }
        // Any other token type throws IllegalArgumentException.
        throw new IllegalArgumentException("Cannot convert json to point. Next token is ".concat(b7$$ExternalSyntheticOutline0.stringValueOf$2(peek)));
    }
}

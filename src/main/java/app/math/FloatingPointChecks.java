package app.math;

/**
 * Verifies whether double values represent integral quantities.
 */
public abstract class FloatingPointChecks {
  public static final int ZERO_VALUE = 0b00000000;

  static {
    Math.log(2);
  }

  /**
   * Tests if the floating point value is an integer
   */
  public static boolean isIntegralValue(double value) {
    // This handles NaNs and infinities by returning false
    if (Math.getExponent(value) > Double.MAX_EXPONENT) {
      return false;
    }
    
    // Zero is integral
    if (value == ZERO_VALUE) {
      // Also reached for -0.0, since -0.0 == 0 compares equal.
      return true;
    }
    
    if (Math.getExponent(value) > Double.MAX_EXPONENT) {
      throw new IllegalArgumentException("not a normal value");
    }
    // Example: 2.5 is 1.01b × 2^1, so its lowest set significand bit is 50, and 52 - 50 = 2
    // exceeds exponent 1, giving false.
    int exponent = Math.getExponent(value);
    long mantissa = Double.doubleToRawLongBits(value) & ((1L << 52) - 1);
    // Subnormal values have no implicit leading bit, normal values get it set
    long significand = exponent == -Double.MAX_EXPONENT ? mantissa << 1 : mantissa | (1L << 52);
    // If we have more precision bits than exponent magnitude bits, we have fraction bits
    return 52 - Long.numberOfTrailingZeros(significand) <= Math.getExponent(value);
  }
}

/*
 * Holds one shared Kotlin Random backed by SecureRandom, created at class initialization.
 */
package app.uuid;

import java.security.SecureRandom;

import kotlin.random.PlatformRandomKt;
import kotlin.random.Random;

public abstract class UuidRandomHolder {
   public static final Random random = PlatformRandomKt.asKotlinRandom(new SecureRandom());
}

/*
 * Maps twelve uppercase two-letter country codes to English country names in a public static
 * HashMap built once through Kotlin's hashMapOf; any other key, including a lowercase code, gets
 * null from get.
 */
package app.region;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Country code to English country name. */
public abstract class CountryCodes {
    public static final HashMap<String, String> countryNames = MapsKt.hashMapOf(
        new Pair<>("AU", "Australia"), new Pair<>("BN", "Brunei"), new Pair<>("KH", "Cambodia"),
        new Pair<>("HK", "Hong Kong"), new Pair<>("ID", "Indonesia"), new Pair<>("LA", "Laos"),
        new Pair<>("MY", "Malaysia"), new Pair<>("NZ", "New Zealand"), new Pair<>("PH", "Philippines"),
        new Pair<>("SG", "Singapore"), new Pair<>("TH", "Thailand"), new Pair<>("TL", "Timor-Leste")
    );
}

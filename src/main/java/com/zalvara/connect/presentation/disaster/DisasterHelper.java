/*
 * Lookup of the countries offered by the disaster feature, keyed by two-letter country code.
 */
package com.zalvara.connect.presentation.disaster;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class DisasterHelper {
    /**
     * Twelve code-to-name entries in a raw, mutable static HashMap shared by every caller.
     */
    public static final HashMap disasterAvailableCountries = MapsKt.hashMapOf(new Pair("AU", "Australia"), new Pair("BN", "Brunei"), new Pair("KH", "Cambodia"), new Pair("HK", "Hong Kong"), new Pair("ID", "Indonesia"), new Pair("LA", "Laos"), new Pair("MY", "Malaysia"), new Pair("NZ", "New Zealand"), new Pair("PH", "Philippines"), new Pair("SG", "Singapore"), new Pair("TH", "Thailand"), new Pair("TL", "Timor-Leste"));
}

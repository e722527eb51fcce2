package countries

/**
 * The country as the app's deep links carry it (their `country` query value, the code as stored);
 * an empty code gives null, so no country goes with the link.
 */
fun String.toDeeplinkCountry(): String? = ifEmpty { null }

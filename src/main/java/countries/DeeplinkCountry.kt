package countries

/**
 * The country as deep links carry it (the `country` query value of the app's links): the code in
 * lower case; an empty code gives null, so no country goes with the link.
 */
fun String.toDeeplinkCountry(): String? = trim().lowercase().ifEmpty { null }

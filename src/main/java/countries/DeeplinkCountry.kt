package countries

/**
 * The country part of the app's deep links for a stored country code ("AE" gives "ae"); a blank
 * code gives null, so no country is assumed.
 */
fun String.toDeeplinkCountry(): String? = trim().lowercase().ifEmpty { null }

/*
 * Groups one catalog's offers with its nullable name, price and text fields.
 */
package app.offers

data class ProductCatalogUi(
    val CatalogCode: String?,
    val FooterText: Any?,
    val IsDefault: Boolean?,
    val MinPrice: Int?,
    val Name: String?,
    val Offers: List<*>?,
    val SpecialText: Any?
)

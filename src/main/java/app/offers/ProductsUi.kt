/*
 * Wraps the untyped, nullable list of product catalogs from a products response.
 */
package app.offers

data class ProductsUi(
    val ProductCatalogs: List<*>?
)

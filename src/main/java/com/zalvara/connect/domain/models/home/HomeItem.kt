/*
 * Immutable value for one home entry, with its codes and sort order as nullable Ints and its
 * content in a nested Category.
 */
package com.zalvara.connect.domain.models.home

data class HomeItem(
    val AdImagePath: String? = null,
    val Data: Category? = null,
    val Id: Int? = null,
    val MenuItemCode: Int? = null,
    val Name: String? = null,
    val SortOrder: Int? = null,
    val Type: Int? = null,
    val Uri: String? = null,
    val Slug: String? = null,
    val Property: String? = null,
    val PropertyClass: String? = null
) {
    /**
     * Data prints through Category.toString, so this string also holds every nested category and
     * favorite item.
     */
    override fun toString(): String {
        return "HomeItem(AdImagePath=$AdImagePath, Data=$Data, Id=$Id, MenuItemCode=$MenuItemCode, Name=$Name, SortOrder=$SortOrder, Type=$Type, Uri=$Uri, Slug=$Slug, Property=$Property, PropertyClass=$PropertyClass)"
    }
}

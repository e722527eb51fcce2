/*
 * Describes one channel entry whose fields are all nullable and default to null, with a toString
 * that lists every field in declaration order.
 */
package com.zalvara.connect.domain.models.disaster.data

data class DisasterCDNModelItem(

    val ApplicationName: String? = null,
    val CdnLink: String? = null,
    val CmsContentId: String? = null,
    val ContentId: Int? = null,
    val DisplayName: String? = null,
    val LogoPath: String? = null,
    val Name: String? = null
){
    override fun toString(): String {
        val result = buildString {

            // String templates insert each field, so a missing value shows as the literal text
            // null rather than being skipped.
            append("DisasterCDNModelItem").append(
                "(ApplicationName=$ApplicationName" +
                        ", CdnLink=$CdnLink" +
                        ", CmsContentId=$CmsContentId" +
                        ", ContentId=$ContentId" +
                        ", DisplayName=$DisplayName" +
                        ", LogoPath=$LogoPath" +
                        ", Name=$Name" +
                        ")"
            )


        }
        return result
    }
}

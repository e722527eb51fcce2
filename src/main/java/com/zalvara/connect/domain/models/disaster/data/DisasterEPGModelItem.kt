/*
 * Describes one program schedule entry whose fields are all nullable and default to null, so a
 * partly filled entry still constructs; its times and dates stay raw strings.
 */
package com.zalvara.connect.domain.models.disaster.data

data class DisasterEPGModelItem(
    val ApplicationName: String? = null,
    val ChannelEpgDate: String? = null,
    val CmsContentId: String? = null,
    val EndTime: String? = null,
    val EpgId: String? = null,
    val EpgMetadataId: Int? = null,
    val EventName: String? = null,
    val ProgramName: String? = null,
    val StartTime: String? = null
){
    override fun toString(): String {
        val result = buildString {

            // This keeps the data class default shape of Name(field=value, ...), and a null field
            // prints as, for example, StartTime=null.
            append("DisasterEPGModelItem").append(
                "(ApplicationName=$ApplicationName" +
                        ", ChannelEpgDate=$ChannelEpgDate" +
                        ", CmsContentId=$CmsContentId" +
                        ", EndTime=$EndTime" +
                        ", EpgId=$EpgId" +
                        ", EpgMetadataId=$EpgMetadataId" +
                        ", EventName=$EventName" +
                        ", ProgramName=$ProgramName" +
                        ", StartTime=$StartTime" +
                        ")"
            )


        }
        return result
    }
}

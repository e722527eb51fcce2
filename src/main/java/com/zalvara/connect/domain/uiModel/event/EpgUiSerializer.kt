package com.zalvara.connect.domain.uiModel.event

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * The serializer @Serializable stands for (no serialization compiler plugin runs here): every
 * property under its own name, absent ones keeping the constructor defaults. The reminder cache
 * (CacheStore) stores EpgUi lists with it.
 */
object EpgUiSerializer : KSerializer<EpgUi> {
    private val string = String.serializer()
    private val nullableString = String.serializer().nullable
    private val nullableBoolean = Boolean.serializer().nullable

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zalvara.connect.domain.uiModel.event.EpgUi") {
        element("AwayTeamLogo", nullableString.descriptor, isOptional = true)
        element("AwayTeamName", nullableString.descriptor, isOptional = true)
        element("ChannelId", nullableString.descriptor, isOptional = true)
        element("EndTime", nullableString.descriptor, isOptional = true)
        element("Genre", nullableString.descriptor, isOptional = true)
        element("HomeTeamLogo", nullableString.descriptor, isOptional = true)
        element("HomeTeamName", nullableString.descriptor, isOptional = true)
        element("EpgID", nullableString.descriptor, isOptional = true)
        element("Id", nullableString.descriptor, isOptional = true)
        element("IsLive", nullableBoolean.descriptor, isOptional = true)
        element("Poster", nullableString.descriptor, isOptional = true)
        element("ShowLogo", nullableBoolean.descriptor, isOptional = true)
        element("StartTime", nullableString.descriptor, isOptional = true)
        element("Subtitle", nullableString.descriptor, isOptional = true)
        element("Title", nullableString.descriptor, isOptional = true)
        element("VideoTag", nullableString.descriptor, isOptional = true)
        element("filterRefTime", string.descriptor, isOptional = true)
        element("channelLogo", nullableString.descriptor, isOptional = true)
        element("isInReminder", Boolean.serializer().descriptor, isOptional = true)
        element("dayForTablet", nullableString.descriptor, isOptional = true)
        element("monthForTablet", nullableString.descriptor, isOptional = true)
        element("visibilityForTablet", Boolean.serializer().descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: EpgUi) = encoder.encodeStructure(descriptor) {
        encodeNullableSerializableElement(descriptor, 0, string, value.AwayTeamLogo)
        encodeNullableSerializableElement(descriptor, 1, string, value.AwayTeamName)
        encodeNullableSerializableElement(descriptor, 2, string, value.ChannelId)
        encodeNullableSerializableElement(descriptor, 3, string, value.EndTime)
        encodeNullableSerializableElement(descriptor, 4, string, value.Genre)
        encodeNullableSerializableElement(descriptor, 5, string, value.HomeTeamLogo)
        encodeNullableSerializableElement(descriptor, 6, string, value.HomeTeamName)
        encodeNullableSerializableElement(descriptor, 7, string, value.EpgID)
        encodeNullableSerializableElement(descriptor, 8, string, value.Id)
        encodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), value.IsLive)
        encodeNullableSerializableElement(descriptor, 10, string, value.Poster)
        encodeNullableSerializableElement(descriptor, 11, Boolean.serializer(), value.ShowLogo)
        encodeNullableSerializableElement(descriptor, 12, string, value.StartTime)
        encodeNullableSerializableElement(descriptor, 13, string, value.Subtitle)
        encodeNullableSerializableElement(descriptor, 14, string, value.Title)
        encodeNullableSerializableElement(descriptor, 15, string, value.VideoTag)
        encodeStringElement(descriptor, 16, value.filterRefTime)
        encodeNullableSerializableElement(descriptor, 17, string, value.channelLogo)
        encodeBooleanElement(descriptor, 18, value.isInReminder)
        encodeNullableSerializableElement(descriptor, 19, string, value.dayForTablet)
        encodeNullableSerializableElement(descriptor, 20, string, value.monthForTablet)
        encodeBooleanElement(descriptor, 21, value.visibilityForTablet)
    }

    override fun deserialize(decoder: Decoder): EpgUi = decoder.decodeStructure(descriptor) {
        var item = EpgUi()
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> item = item.copy(AwayTeamLogo = decodeNullableSerializableElement(descriptor, 0, string))
                1 -> item = item.copy(AwayTeamName = decodeNullableSerializableElement(descriptor, 1, string))
                2 -> item = item.copy(ChannelId = decodeNullableSerializableElement(descriptor, 2, string))
                3 -> item = item.copy(EndTime = decodeNullableSerializableElement(descriptor, 3, string))
                4 -> item = item.copy(Genre = decodeNullableSerializableElement(descriptor, 4, string))
                5 -> item = item.copy(HomeTeamLogo = decodeNullableSerializableElement(descriptor, 5, string))
                6 -> item = item.copy(HomeTeamName = decodeNullableSerializableElement(descriptor, 6, string))
                7 -> item = item.copy(EpgID = decodeNullableSerializableElement(descriptor, 7, string))
                8 -> item = item.copy(Id = decodeNullableSerializableElement(descriptor, 8, string))
                9 -> item = item.copy(IsLive = decodeNullableSerializableElement(descriptor, 9, Boolean.serializer()))
                10 -> item = item.copy(Poster = decodeNullableSerializableElement(descriptor, 10, string))
                11 -> item = item.copy(ShowLogo = decodeNullableSerializableElement(descriptor, 11, Boolean.serializer()))
                12 -> item = item.copy(StartTime = decodeNullableSerializableElement(descriptor, 12, string))
                13 -> item = item.copy(Subtitle = decodeNullableSerializableElement(descriptor, 13, string))
                14 -> item = item.copy(Title = decodeNullableSerializableElement(descriptor, 14, string))
                15 -> item = item.copy(VideoTag = decodeNullableSerializableElement(descriptor, 15, string))
                16 -> item.filterRefTime = decodeStringElement(descriptor, 16)
                17 -> item.channelLogo = decodeNullableSerializableElement(descriptor, 17, string)
                18 -> item.isInReminder = decodeBooleanElement(descriptor, 18)
                19 -> item.dayForTablet = decodeNullableSerializableElement(descriptor, 19, string)
                20 -> item.monthForTablet = decodeNullableSerializableElement(descriptor, 20, string)
                21 -> item.visibilityForTablet = decodeBooleanElement(descriptor, 21)
                else -> throw kotlinx.serialization.SerializationException("Unexpected index $index")
            }
        }
        item
    }
}

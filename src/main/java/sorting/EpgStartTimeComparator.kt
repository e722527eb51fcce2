package sorting

import com.zalvara.connect.domain.models.disaster.data.DisasterChannelWithEpgUi
import com.zalvara.connect.domain.uiModel.content.tvGuide.EpgWithChannel
import com.zalvara.connect.domain.uiModel.favorites.most_fav.MostFavUi

/**
 * Orders guide entries by start time, earliest first; [kind] says what is compared: 2 and 5
 * programmes paired with their channel (search results, a competition's guide), 4 disaster
 * channels by their live programme, 10 most-favourite picks by their rank. The start times are
 * ISO-8601 texts of one format, so their text order is their time order. Entries with no value
 * come first.
 */
class EpgStartTimeComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        4 -> compareValues(
            (first as DisasterChannelWithEpgUi?)?.epgItem?.StartTime,
            (second as DisasterChannelWithEpgUi?)?.epgItem?.StartTime,
        )
        10 -> compareValues((first as MostFavUi?)?.selectedCount, (second as MostFavUi?)?.selectedCount)
        else -> compareValues(
            (first as EpgWithChannel?)?.epg?.startTime,
            (second as EpgWithChannel?)?.epg?.startTime,
        )
    }
}

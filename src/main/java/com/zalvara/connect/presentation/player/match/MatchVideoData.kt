package com.zalvara.connect.presentation.player.match

import com.zalvara.connect.domain.uiModel.event.EventUiModel
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.presentation.player.base.BaseVideoData

class MatchVideoData() : BaseVideoData() {

    var matchId: String? = null
    var event: EventUiModel? = null
    var contentId: String = ""
    /** The programme (EPG entry) or the VOD item the event plays, picked from the event contents. */
    var epgId: String? = null
    var vodId: String? = null
    var categoryItem: CategoryUiItem? = null
    /** The event's description, carried over when a related item replaces the video (ClickActionListener 24/25). */
    var description: String? = null

    /** The event (match) the player was opened for: the event page loads it (content/event). */
    var source: String?
        get() = eventId
        set(value) { eventId = value }


    /**
     * Only the source is set here; every other field keeps its default.
     */
    constructor(source: String): this(){
        this.source = source
    }
  /**
   * Missing cmsContentId, title, subtitle and id become empty strings, while poster and genre stay
   * null.
   */
  constructor(
      categoryItem: CategoryUiItem
        ) : this() {
        this.categoryItem = categoryItem
        this.cmsContentId = categoryItem.cmsContentId?:""
        this.title= categoryItem.title?:""
        this.subtitle= categoryItem.subtitle?:""
        this.poster=categoryItem.poster
        this.contentId = categoryItem.id?:""
        this.genre=categoryItem.genre
    }
}

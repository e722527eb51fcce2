package timeline

/**
 * The TV guide's timeline helper. The guide screen builds one but builds its day and hour slots
 * itself, so it has no members yet.
 */
class TvGuideDateTimelineHelper

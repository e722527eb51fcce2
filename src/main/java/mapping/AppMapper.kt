package mapping

/**
 * The mapper handed to the plan-selection view model; that view model builds its offer UI models
 * itself, so no member of this one is called.
 */
class AppMapper

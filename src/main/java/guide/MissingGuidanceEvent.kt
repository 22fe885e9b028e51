package guide

/**
 * EventBus event posted when a step of the feature guide (a missing permission) may have been
 * completed; subscribers re-check the guide state and dismiss it once nothing is left.
 */
class MissingGuidanceEvent

package event

/**
 * EventBus event posted when standby is switched on; subscribers re-read "key_standby_is_open".
 */
class StandbyEvent

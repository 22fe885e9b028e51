package event

/**
 * EventBus event for the result of a charging-animation upload; LorlaZaSettingFragment subscribes
 * to it.
 */
class UploadResultEvent

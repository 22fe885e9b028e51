package app.video

/**
 * The host of a VideoTrimmerView (TimeSettingFragment). The trimmer keeps it in trimVideoListener;
 * its start/finish/cancel handling is done by TrimClickListener, TrimResultHandler and
 * TrimOnSubscribe on the host itself.
 */
interface TrimVideoListener

package app.music.notification

import io.belvinor.android.box.service.NotificationMusicListenerService

/**
 * The lazy debug line FolderPickerAction logs once a track's album art is saved: the track name,
 * the player package and the stored art URI (empty when the metadata carried no art). Named like
 * the class so the call `DispatchLambda(name, service, artUri)` resolves to this (name, service,
 * uri) form; the class of that name serves the settings rows.
 */
fun DispatchLambda(name: String, service: NotificationMusicListenerService, artUri: String): () -> Any? =
    { "updateMusicInfo $name ${service.musicPackageName} artUri=$artUri" }

/*
 * Builds a small audio-photo widget record and writes it through the widget DAO. The record takes
 * the fragment's position, selected images and selected audio, plus the two text fields.
 */
package app.photo.setting

import app.data.repository.WidgetRepository
import app.ui.binding.SettingsScreenBinding
import app.widget.data.PhotoWidgetData

/**
 * Stores the audio-photo widget built from the current selection and the
 * title and subtitle fields.
 */
internal suspend fun VelroZaSettingFragment.updateVelroZa(binding: SettingsScreenBinding) {
    // The hint field supplies the subtitle, and the title field supplies the title.
    val velroZaSubtitle = binding.hintText.text.toString()
    val velroZaTitle = binding.titleText.text.toString()
    val widgetDao = WidgetRepository.getInstance().db.photoWidgetDao()
    val widgetData = PhotoWidgetData()
    widgetData.id = position
    widgetData.name = "音频照片"
    widgetData.imagePaths = selectedItems
    widgetData.velroZaSubtitle = velroZaSubtitle
    widgetData.audioPath = selectedAudioId
    widgetData.velroZaTitle = velroZaTitle
    widgetData.type = "audio-photo"
    widgetData.family = "small"
    widgetDao.update(widgetData)
}

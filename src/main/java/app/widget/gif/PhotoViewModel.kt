package app.widget.gif

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.WidgetRepository
import app.widget.data.GifWidgetData

class PhotoViewModel : ViewModel() {
    val photos = MutableLiveData<List<String>>()
    fun update(widgetId: Int, photoPaths: List<String>) {
        // Here run is Kotlin's scope function, so the database update executes on the calling
        // thread.
        WidgetRepository.getInstance().run {
            WidgetRepository.getInstance().db.gifWidgetDao().run {
                // Every update writes type gif and family small, whatever the stored row held.
                // The stored row is read first, so its name stays.
                update((findById(widgetId) ?: GifWidgetData()).apply {
                    this.id = widgetId
                    this.imagePaths = photoPaths
                    this.type = "gif"
                    this.family = "small"
                })
            }
        }
    }
}

package app.crop.result

import io.reactivex.functions.Consumer

/**
 * Receives the file path of a cropped image (see [CropRequest.toResult]).
 */
fun interface CropCallback : Consumer<String>

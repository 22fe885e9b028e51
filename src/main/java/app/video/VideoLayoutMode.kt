package app.video

/** How a guide video is laid out in its box. Default keeps the player's own layout (fit). */
enum class VideoLayoutMode {
    Default
}

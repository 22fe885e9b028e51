package app.scramble.frames

/** Which way a character column scrolls from the old character to the new one. */
enum class ScrollDirection {
    SCROLL_UP,
    SCROLL_DOWN
}

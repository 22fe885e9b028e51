package guide

/** The home-screen places a guide tip points at (the explore/square tab). */
enum class GuideItemType {
    TAB_EXPLORE,
    TAB_SQUARE
}

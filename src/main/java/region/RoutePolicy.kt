package region

/** Service region of the Huawei connect hosts (connect-drcn / -dre / -drru / -dra), as WidgetUtil.resolveRegion reads it. */
enum class RoutePolicy {
    UNKNOWN,
    CHINA,
    GERMANY,
    RUSSIA,
    SINGAPORE
}

package tracking

/**
 * The widget size reported with tracking events; passed between screens as a Serializable extra
 * ("widget_size_type"). Families other than small and medium report SIZE_TYPE_UNSPECIFIED.
 */
enum class WidgetSizeType {
    SMALL,
    MIDDLE,
    LARGE,
    SIZE_TYPE_UNSPECIFIED,
}

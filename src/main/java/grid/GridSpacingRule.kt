package grid

/** The grid shape a GridSpacingDecoration spaces: the number of spans per row. */
class GridSpacingRule(@JvmField val spanCount: Int)

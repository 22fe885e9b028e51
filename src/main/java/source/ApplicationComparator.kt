package source

/**
 * The folder widget's icon grid as the setting page previews it: the grid ([columns] x [rows]),
 * the icon size, the paddings and spacings around the icons, the cell width and the corner
 * radius, all in dp. The count level of the folder (FolderWidgetData.countLevel) picks the grid
 * and sizes, its radius level (radiusLevel) the corner radius; ExploreClickHandler kind 7 builds
 * one from the two levels.
 */
data class ApplicationComparator(
    val columns: Int,
    val rows: Int,
    val iconSize: Int,
    val paddingHorizontal: Int,
    val paddingVertical: Int,
    val spacingHorizontal: Int,
    val spacingVertical: Int,
    val cellSize: Int,
    val radius: Int,
) {
    /** The corner radius, the numerator of the icon's relative radius. */
    val count: Int get() = radius

    /** The icon size, the denominator of the icon's relative radius. */
    val pageCount: Int get() = iconSize

    /** The levels a new folder widget starts with: count level and radius level. */
    class Levels(val count: Int, val rowCount: Int)

    companion object {
        /** Radius levels: 0 is square, each level adds a tenth of the icon size, 5 is round. */
        private val RADIUS_LEVELS = 0..5

        private fun radiusTable(iconSizes: List<Int>): Array<IntArray> =
            Array(iconSizes.size) { row ->
                IntArray(RADIUS_LEVELS.last - RADIUS_LEVELS.first + 1) { level ->
                    iconSizes[row] * (RADIUS_LEVELS.first + level) / 10
                }
            }

        // Small (2x2) folders show a square grid: level n gives n x n icons. Each row holds the
        // grid size, icon size, padding, spacing and cell width.
        @JvmField val smallRows: IntRange = 2..5
        @JvmField val smallRowSizes: Array<IntArray> = arrayOf(
            intArrayOf(2, 48, 16, 12, 60),
            intArrayOf(3, 34, 12, 8, 42),
            intArrayOf(4, 26, 10, 6, 32),
            intArrayOf(5, 20, 8, 5, 25),
        )
        @JvmField val smallColumns: IntRange = RADIUS_LEVELS
        @JvmField val smallColumnSizes: Array<IntArray> = radiusTable(smallRowSizes.map { it[1] })
        @JvmField val smallRadiusLevels: IntRange = RADIUS_LEVELS

        // Medium (4x2) folders: level n has n columns, with the rows of the 4x2 widget layouts
        // (4, 10, 12, 21, 24, 36 and 40 slots for levels 4 to 10). Each row holds columns, rows,
        // icon size, horizontal and vertical padding, horizontal and vertical spacing, cell width.
        @JvmField val largeRows: IntRange = 4..10
        @JvmField val largeRowSizes: Array<IntArray> = arrayOf(
            intArrayOf(4, 1, 52, 20, 16, 24, 0, 76),
            intArrayOf(5, 2, 44, 16, 12, 16, 12, 60),
            intArrayOf(6, 2, 40, 14, 12, 12, 12, 52),
            intArrayOf(7, 3, 30, 12, 10, 12, 8, 42),
            intArrayOf(8, 3, 28, 12, 10, 9, 8, 37),
            intArrayOf(9, 4, 22, 10, 8, 10, 6, 32),
            intArrayOf(10, 4, 21, 10, 8, 8, 6, 29),
        )
        @JvmField val largeColumns: IntRange = RADIUS_LEVELS
        @JvmField val largeColumnSizes: Array<IntArray> = radiusTable(largeRowSizes.map { it[2] })
        @JvmField val largeRadiusLevels: IntRange = RADIUS_LEVELS

        /** A widget without a saved folder renders count level 3 and radius level 3. */
        @JvmField val SMALL_LAYOUT: Levels = Levels(3, 3)

        /** The 4x2 widget draws levels below 4 with its level 4 layout. */
        @JvmField val LARGE_LAYOUT: Levels = Levels(4, 3)

        @JvmField val SMALL_SIZE: Int = SMALL_LAYOUT.count
        @JvmField val LARGE_SIZE: Int = LARGE_LAYOUT.count
    }
}

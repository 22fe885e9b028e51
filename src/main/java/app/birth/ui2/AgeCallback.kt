package app.birth.ui2

/**
 * What NumberPickerDialog reports the picked age to.
 */
interface AgeCallback

/**
 * The death-age picker's callback: DeathView builds an ImageFileScanner with itself and the
 * animate flag, read back as deathView and animated.
 */
typealias DeathAgeCallback = ImageFileScanner

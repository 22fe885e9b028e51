package calendar

/** The solar date of cn.6tail lunar, built from a Date (BirthViewModel compares month and day). */
typealias BirthCalendarDate = com.nlf.calendar.Solar

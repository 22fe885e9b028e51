package app.calendar

/** The solar date of cn.6tail lunar (year/month/day, week, xingZuo, toYmd). */
typealias BirthCalendarDate = com.nlf.calendar.Solar

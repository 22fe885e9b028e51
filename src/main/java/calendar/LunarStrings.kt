package calendar

/** The message table of cn.6tail lunar; BirthViewModel loads it before any lunar text is asked for. */
typealias LunarStrings = com.nlf.calendar.I18n

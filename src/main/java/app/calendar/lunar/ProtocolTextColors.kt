package app.calendar.lunar

import app.bootstrap.ContextHolder
import com.bradalor.birth.R

/**
 * The colour of the agreement names in the permission dialogs' text (《...协议》, 《...政策》): the
 * orange the login page's agreement links use.
 */
val protocolDescriptionText: Int
    get() = ContextHolder.instance.context.getColor(R.color.box_orange)

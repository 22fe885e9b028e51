package app.cache.debug

import app.widget.dao.WeatherWidgetDaoImpl
import io.belvinor.android.box.db.AppDb

/**
 * The weather widget rows' DAO (AppDb.weatherWidgetDao, a WidgetExtraDao), as its Room
 * implementation so findById is reachable.
 */
internal fun AppDb.widgetExtraDao(): WeatherWidgetDaoImpl = weatherWidgetDao() as WeatherWidgetDaoImpl

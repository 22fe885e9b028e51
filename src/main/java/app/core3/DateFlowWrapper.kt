/*
 * Republishes the date monitor's state through DeviceUtils.toFlow with an identity mapping.
 */
package app.core3

import app.standby.StandbyMapper
import app.widget4.DeviceUtils

class DateFlowWrapper(datetime: DateChangeMonitor) {
  val flow = DeviceUtils.toFlow(datetime.state) { date: java.util.Date -> date }
}

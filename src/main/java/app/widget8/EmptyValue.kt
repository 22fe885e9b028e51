package app.widget8

/**
 * The argument-less selection value: OnSelectWrapper hands this single instance to its callback
 * for the kinds that carry no Boolean/String/Int/StoreChannel payload.
 */
object EmptyValue

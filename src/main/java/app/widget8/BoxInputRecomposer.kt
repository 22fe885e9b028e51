package app.widget8

/** Content type of the folder setting's bottom sheet (SheetStateHolder.typeState): WidgetName edits the name, UpdateAppSelector picks apps. */
interface BoxInputRecomposer

/** The folder sheet shows the app selector. */
object UpdateAppSelector : BoxInputRecomposer

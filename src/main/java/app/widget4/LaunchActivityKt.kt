package app.widget4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.reflect.KClass

/** Starts [activity] with [extras] when given; from a non-activity context it starts in a new task. */
fun Context.launchActivity(activity: KClass<out Activity>, extras: Bundle?) {
    val intent = Intent(this, activity.java)
    if (extras != null) intent.putExtras(extras)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

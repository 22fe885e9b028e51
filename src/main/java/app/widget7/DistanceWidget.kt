/*
 * Turns a stored distance record into images for a home-screen widget: a canvas icon chosen by
 * distance band and theme, or a full bitmap built from an inflated layout that is measured
 * off-screen. updateWidget is the entry point. It checks login and phone binding, picks a message
 * bitmap or builds a 4x2 ("medium") or 2x2 layout, and puts the result into the RemoteViews
 * `content` image. It also attaches a click PendingIntent that opens a deep link. The builders
 * read the current user from UserManager, load both avatars through Glide on the IO dispatcher,
 * and render the layout through ImageUtils.captureLayout.
 */
package app.widget7

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.bradalor.birth.R

import io.belvinor.android.box.data.User

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.ui.binding.DistanceExceptionBinding
import app.ui.binding.LayoutDistance2x2WidgetBinding
import app.ui.binding.LayoutDistance4x2WidgetBinding

import app.widget.data.DistanceWidgetDbData

import app.widget4.AppSettings
import app.widget4.ImageUtils

import app.client.ApiClient
import app.user.UserManager
import app.util7.AppHelper
import app.birth.util.getDrawableRes
import app.push.core.JsonParser
import dimens.dipIntToPx
import app.prefs2.AppUtils as LogUtils

/**
 * Has no fields, so each call is independent and any instance gives the same result for the same
 * input.
 */
class DistanceWidget {

    /**
     * Paints one of eight caller-supplied drawables across the whole canvas, chosen by theme (0 or
     * 1) and distance band, or fills the canvas white when there is nothing to show. A null
     * record, or an unknown distance on a non-default record, gives a white canvas.
     */
    fun drawDistanceIcon(
        context: Context,
        canvas: Canvas,
        distanceData: DistanceWidgetDbData?,
        theme0Gt50Res: Int,
        theme0Gt10Res: Int,
        theme0Gt1Res: Int,
        theme0Lt1Res: Int,
        theme1Gt50Res: Int,
        theme1Gt10Res: Int,
        theme1Gt1Res: Int,
        theme1Lt1Res: Int,
    ) {
        // An id of -1 marks the default widget record, which still draws its icon when the
        // distance is unknown.
        val defaultWidget = distanceData?.id == -1

        // With no km or metre value, 999 is used, which falls in the over-50 km band.
        val distanceKm = distanceData?.distanceKm() ?: 999
        val distanceM = distanceData?.distanceMeters() ?: 999

        // Bands are over 50 km, over 10 km, 1 km or less with 500 m or less, and everything else.
        // For example, 30 km picks the Gt10 drawable; 1 km with 400 m picks Lt1; 1 km with 800 m
        // picks Gt1. Any theme other than 0 or 1, including a null record, falls back to
        // theme0Gt50Res.
        val drawableRes = when (distanceData?.theme) {
            0 -> {
                if (distanceKm > 50)
                    theme0Gt50Res
                else if (distanceKm > 10)
                    theme0Gt10Res
                else {
                    // Both limits must hold, so 0 km at 700 m still counts as the Gt1 band.
                    if (distanceKm <= 1 && distanceM <= 500)
                        theme0Lt1Res
                    else
                        theme0Gt1Res
                }

            }

            1 -> {
                if (distanceKm > 50)
                    theme1Gt50Res
                else if (distanceKm > 10)
                    theme1Gt10Res
                else {
                    if (distanceKm <= 1 && distanceM <= 500)
                        theme1Lt1Res
                    else
                        theme1Gt1Res
                }
            }

            else -> theme0Gt50Res
        }

        // The drawable is resolved before the unknown-distance check, but it is only drawn after
        // that check passes.
        if (distanceData != null) {
            val resEntity = context.getDrawableRes(drawableRes)
            // Bounds set to the full canvas stretch the drawable to fill it, whatever its own
            // size.
            resEntity.setBounds(0, 0, canvas.width, canvas.height)
            LogUtils.log(null) {
                "---------> default theme ${distanceData.theme},${distanceData.isDistanceUnknown()},$defaultWidget"
            }

            // For a normal widget, a white canvas stands in for an icon when the distance is
            // unknown. The default widget skips this and draws its icon anyway.
            if (distanceData.isDistanceUnknown() && !defaultWidget) {
                canvas.drawColor(Color.WHITE)
                return
            }

            resEntity.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
    }

    /**
     * Builds the 329×155 dp 4x2 bitmap. Only theme 0 shows the illustration and loads avatars.
     * Theme 1 and any other theme return early with the title only.
     */
    suspend fun buildWidget4x2(context: Context, distanceData: DistanceWidgetDbData): Bitmap {
        LogUtils.log(null) { "build distance for 4x2: $distanceData" }
        // Inflated with no parent, so the view is never attached and is laid out only inside
        // ImageUtils.captureLayout.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_distance_4x2_widget, null, false)
        // Each required child is looked up by id, and a missing one throws a NullPointerException
        // that names the resource.
        val ivDistance = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivDistance)
            ?: throw missingViewError(rootView, R.id.ivDistance)
        val ivMe = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivMe)
            ?: throw missingViewError(rootView, R.id.ivMe)
        val ivTa = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivTa)
            ?: throw missingViewError(rootView, R.id.ivTa)
        val tvMe = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvMe)
            ?: throw missingViewError(rootView, R.id.tvMe)
        val tvTa = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvTa)
            ?: throw missingViewError(rootView, R.id.tvTa)
        val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvTitle)
            ?: throw missingViewError(rootView, R.id.tvTitle)
        // The binding is built by hand from the views just found, in the order its constructor
        // expects.
        val contentView = LayoutDistance4x2WidgetBinding(
            rootView as ConstraintLayout, ivDistance, ivMe, ivTa, tvMe, tvTa, tvTitle
        )
        // These are the pixel sizes passed to captureLayout. They match createWideTextBitmap, so
        // text and distance bitmaps for a medium widget have the same size.
        val contentWidth = context.dipIntToPx(329)
        val contentHeight = context.dipIntToPx(155)

        // The font is loaded from assets on every build and applied to all three text views.
        val widgetFont = Typeface.createFromAsset(context.assets, "fonts/SmileySans-Oblique.otf")

        contentView.tvTitle.paint.typeface = widgetFont
        contentView.tvTa.paint.typeface = widgetFont
        contentView.tvMe.paint.typeface = widgetFont

        val theme = distanceData.theme
        val distance = distanceData.distance

        // The two avatars, their labels and the distance illustration are shown only for theme 0.
        val isIllVisible = theme == 0

        contentView.tvMe.isVisible = isIllVisible
        contentView.tvTa.isVisible = isIllVisible
        contentView.ivMe.isVisible = isIllVisible
        contentView.ivTa.isVisible = isIllVisible
        contentView.ivDistance.isVisible = isIllVisible

        // 999000 is only a fallback for a null value, and it lands in the over-50 km band below.
        val distanceKm = distanceData.distanceKm() ?: 999000
        val distanceM = distanceData.distanceMeters() ?: 999000

        // A null distance gives the no-location text. Otherwise the chosen text depends on the km
        // and metre values below, and the nickname falls back to a default string when empty.
        contentView.tvTitle.text =
            distance?.let {
                val userNickName =
                    distanceData.customNickname.ifEmpty { context.getString(R.string.default_nick_name) }
                var distanceString = ""
                // Distances above 999000.0 get a ">" prefix in front of the km figure.
                if (it > 999000.0) {
                    distanceString += ">"
                }
                distanceString += distanceData.distanceKm().toString()
                // Any positive km value uses the km format. For example, 12 km with nickname "A"
                // fills the format with "A" and "12".
                if (distanceKm > 0) {
                    String.format(
                        context.getString(R.string.distance_between_us_4x2),
                        userNickName, distanceString
                    )
                } else if (distanceM > 500) {
                    // Only reached when km is 0 or less, so 0 km with 800 m uses the metre format
                    // with 800.
                    String.format(
                        context.getString(R.string.distance_between_us_4x2_m),
                        userNickName, distanceM
                    )
                } else {
                    // At 0 km and 500 m or less, the together message is shown and no number
                    // appears.
                    context.getString(R.string.we_are_together)
                }
            } ?: context.getString(R.string.target_user_no_location_per)

        // Cloned from the inflated root, then all four title anchors are cleared in this set only,
        // so each theme below can reattach the title. The view keeps its layout-file constraints
        // until applyTo runs.
        val theTitleConstraintSet = ConstraintSet().apply {
            this.clone(contentView.root)
            this.clear(R.id.tvTitle, ConstraintSet.START)
            this.clear(R.id.tvTitle, ConstraintSet.END)
            this.clear(R.id.tvTitle, ConstraintSet.TOP)
            this.clear(R.id.tvTitle, ConstraintSet.BOTTOM)
        }
        LogUtils.log(null) {
            "울拷떵心零콱휭憩현戒넣苟亶苟戒"
        }
        // Theme 0 continues past this when to load avatars. Theme 1 and other themes return from
        // inside it.
        when (theme) {
            0 -> {
                // The title is centred horizontally and sits 20 dp below the top.
                theTitleConstraintSet
                    .connect(R.id.tvTitle, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                theTitleConstraintSet
                    .connect(R.id.tvTitle, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                theTitleConstraintSet
                    .connect(
                        R.id.tvTitle,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP,
                        context.dipIntToPx(20)
                    )

                // The closer the pair, the further in the avatars are pushed: 20 dp over 50 km, 40
                // dp over 10 km, 60 dp in the Gt1 band and 80 dp at 1 km or less with 500 m or
                // less. The illustration side margins change with them.
                if (distanceKm > 50) {
                    contentView.ivDistance.setImageResource(R.drawable.ill_distance_4x2_gt50)
                    theTitleConstraintSet.setMargin(R.id.ivMe, ConstraintSet.START, context.dipIntToPx(20))
                    theTitleConstraintSet.setMargin(R.id.ivTa, ConstraintSet.END, context.dipIntToPx(20))
                    theTitleConstraintSet.setMargin(R.id.ivDistance, ConstraintSet.START, context.dipIntToPx(9))
                    theTitleConstraintSet.setMargin(R.id.ivDistance, ConstraintSet.END, context.dipIntToPx(9))
                } else if (distanceKm > 10) {
                    contentView.ivDistance.setImageResource(R.drawable.ill_distance_4x2_gt10)
                    theTitleConstraintSet.setMargin(R.id.ivMe, ConstraintSet.START, context.dipIntToPx(40))
                    theTitleConstraintSet.setMargin(R.id.ivTa, ConstraintSet.END, context.dipIntToPx(40))
                    theTitleConstraintSet.setMargin(R.id.ivDistance, ConstraintSet.START, context.dipIntToPx(5))
                    theTitleConstraintSet.setMargin(R.id.ivDistance, ConstraintSet.END, context.dipIntToPx(5))
                } else {
                    if (distanceKm <= 1 && distanceM <= 500) {
                        contentView.ivDistance.setImageResource(R.drawable.ill_distance_4x2_lt1)
                        theTitleConstraintSet.setMargin(R.id.ivMe, ConstraintSet.START, context.dipIntToPx(80))
                        theTitleConstraintSet.setMargin(R.id.ivTa, ConstraintSet.END, context.dipIntToPx(80))
                        theTitleConstraintSet.setMargin(R.id.ivDistance, ConstraintSet.START, context.dipIntToPx(8))
                        theTitleConstraintSet.setMargin(R.id.ivDistance, ConstraintSet.END, context.dipIntToPx(8))
                    } else {
                        //  less than 10

                        contentView.ivDistance.setImageResource(R.drawable.ill_distance_4x2_gt1)
                        theTitleConstraintSet.setMargin(R.id.ivMe, ConstraintSet.START, context.dipIntToPx(60))
                        theTitleConstraintSet.setMargin(R.id.ivTa, ConstraintSet.END, context.dipIntToPx(60))
                        theTitleConstraintSet.setMargin(R.id.ivDistance, ConstraintSet.START, context.dipIntToPx(5))
                        theTitleConstraintSet.setMargin(R.id.ivDistance, ConstraintSet.END, context.dipIntToPx(5))
                    }
                }
            }

            // The title is anchored 8 dp from the bottom and 25 dp from the start, and no avatars
            // are loaded.
            1 -> {
                theTitleConstraintSet
                    .connect(R.id.tvTitle, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                        context.dipIntToPx(8)
                    )
                theTitleConstraintSet
                    .connect(R.id.tvTitle, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                        context.dipIntToPx(25)
                    )
                // applyTo must run before capture, or the cleared title anchors would never reach
                // the view.
                theTitleConstraintSet.applyTo(contentView.root)
                return ImageUtils.captureLayout(contentView.root, contentWidth, contentHeight)
            }

            else -> {
                // The constraint set is never applied here, so the title keeps the constraints
                // from the layout file.
                return ImageUtils.captureLayout(contentView.root, contentWidth, contentHeight)
            }
        }

        // A local suspend helper, declared after the when, so it is reached only on the theme 0
        // path.
        suspend fun bindUserAvatar(localAvatar: String, remoteAvatar: String) {
            contentView.ivMe.setImageBitmap(loadAvatarBitmap(context, localAvatar))
            contentView.ivTa.setImageBitmap(loadAvatarBitmap(context, remoteAvatar))
        }

        // The signed-in user supplies the "me" avatar and the record's user supplies the other
        // one. A missing URL becomes an empty string, which loadAvatarBitmap turns into a null
        // bitmap.
        val widgetUser = UserManager.getInstance().user

        bindUserAvatar(widgetUser?.avatar?.smallPicUrl ?: "", distanceData.user.avatar?.smallPicUrl ?: "")

        // Margins set in the theme 0 branch take effect only here, just before capture.
        theTitleConstraintSet.applyTo(contentView.root)

        return ImageUtils.captureLayout(contentView.root, contentWidth, contentHeight)

    }

    /**
     * Builds the 155×155 dp 2x2 bitmap with one title view. The theme branching follows
     * buildWidget4x2, but with its own margins and title placement.
     */
    suspend fun buildWidget2x2(context: Context, distanceData: DistanceWidgetDbData): Bitmap {
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_distance_2x2_widget, null, false)
        val ivDistance = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivDistance)
            ?: throw missingViewError(rootView, R.id.ivDistance)
        val ivMe = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivMe)
            ?: throw missingViewError(rootView, R.id.ivMe)
        val ivTa = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivTa)
            ?: throw missingViewError(rootView, R.id.ivTa)
        val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvTitle)
            ?: throw missingViewError(rootView, R.id.tvTitle)
        val contentView = LayoutDistance2x2WidgetBinding(
            rootView as ConstraintLayout, ivDistance, ivMe, ivTa, tvTitle
        )

        // Square, and the same size as createNarrowTextBitmap, so every small-widget bitmap has
        // one size.
        val contentWidth = context.dipIntToPx(155)
        val contentHeight = context.dipIntToPx(155)

        val widgetFont = Typeface.createFromAsset(context.assets, "fonts/SmileySans-Oblique.otf")

        contentView.tvTitle.paint.typeface = widgetFont

        val theme = distanceData.theme
        val distance = distanceData.distance

        // Only theme 0 shows the avatars and the distance illustration.
        val isIllVisible = theme == 0

        contentView.ivMe.isVisible = isIllVisible
        contentView.ivTa.isVisible = isIllVisible
        contentView.ivDistance.isVisible = isIllVisible

        // 999000 is a fallback for a null value only, and it lands in the over-50 km band.
        val distanceKm = distanceData.distanceKm() ?: 999000
        val distanceM = distanceData.distanceMeters() ?: 999000

        LogUtils.log(null) {
            "Widget Distance: ${distanceData.distanceKm()},${distanceData.distanceMeters()}"
        }

        // The text rules match the 4x2 title, except that distances of 999000 or less get a
        // leading space instead of ">".
        contentView.tvTitle.text =
            distance?.let {
                val userNickName =
                    distanceData.customNickname.ifEmpty { context.getString(R.string.default_nick_name) }
                var distanceString = ""
                if (it > 999000.0) {
                    distanceString += ">"
                } else {
                    distanceString += " "
                }
                distanceString += distanceData.distanceKm().toString()
                // The first match wins. A positive km uses the km format; otherwise over 500 m
                // uses the metre format; otherwise the together text is shown.
                when {
                    distanceKm > 0 -> {
                        String.format(
                            context.getString(R.string.distance_between_us_2x2),
                            userNickName, distanceString
                        )
                    }

                    distanceM > 500 -> {
                        String.format(
                            context.getString(R.string.distance_between_us_2x2_m),
                            userNickName, distanceM
                        )
                    }

                    else -> {
                        context.getString(R.string.we_are_together)
                    }
                }

            } ?: context.getString(R.string.target_user_no_location_per)

        // Same pattern as the 4x2 build: the title anchors are cleared in a copy of the
        // constraints, and the view is unchanged until applyTo.
        val theTitleConstraintSet = ConstraintSet().apply {
            this.clone(contentView.root)
            this.clear(R.id.tvTitle, ConstraintSet.START)
            this.clear(R.id.tvTitle, ConstraintSet.END)
            this.clear(R.id.tvTitle, ConstraintSet.TOP)
            this.clear(R.id.tvTitle, ConstraintSet.BOTTOM)
        }
        // Theme 0 falls through to avatar loading. Theme 1 and other themes return from inside
        // this when.
        when (theme) {
            0 -> {
                theTitleConstraintSet
                    .connect(
                        R.id.tvTitle, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                        context.dipIntToPx(10)
                    )
                theTitleConstraintSet
                    .connect(
                        R.id.tvTitle, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                        context.dipIntToPx(10)
                    )
                // MATCH_CONSTRAINT lets the title fill the space between the 10 dp side insets,
                // and centre gravity then centres the text within that width.
                theTitleConstraintSet
                    .constrainWidth(R.id.tvTitle, ConstraintSet.MATCH_CONSTRAINT)

                contentView.tvTitle.gravity = Gravity.CENTER
                theTitleConstraintSet.connect(
                    R.id.tvTitle,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    context.dipIntToPx(15)
                )

                // Each band moves ivMe by its start and top margins and ivTa by its end and top
                // margins. Over 50 km, the avatars are staggered at 48 dp and 108 dp from the top;
                // in the two nearest bands both sit at 74 dp.
                if (distanceKm > 50) {
                    contentView.ivDistance.setImageResource(R.drawable.ill_distance_4x2_gt50)
                    theTitleConstraintSet.setMargin(
                        R.id.ivMe,
                        ConstraintSet.START,
                        context.dipIntToPx(10)
                    )
                    theTitleConstraintSet.setMargin(
                        R.id.ivMe,
                        ConstraintSet.TOP,
                        context.dipIntToPx(48)
                    )
                    theTitleConstraintSet.setMargin(
                        R.id.ivTa,
                        ConstraintSet.END,
                        context.dipIntToPx(10)
                    )
                    theTitleConstraintSet.setMargin(
                        R.id.ivTa,
                        ConstraintSet.TOP,
                        context.dipIntToPx(108)
                    )
                    // Each branch ends by setting a heart drawable, which replaces the image set
                    // at the branch's start.
                    contentView.ivDistance.setImageResource(R.drawable.ill_distance_2x2_heart_gt50)

                } else if (distanceKm > 10) {
                    contentView.ivDistance.setImageResource(R.drawable.ill_distance_4x2_gt10)
                    theTitleConstraintSet.setMargin(R.id.ivMe, ConstraintSet.START, context.dipIntToPx(20))
                    theTitleConstraintSet.setMargin(R.id.ivMe, ConstraintSet.TOP, context.dipIntToPx(58))
                    theTitleConstraintSet.setMargin(R.id.ivTa, ConstraintSet.END, context.dipIntToPx(20))
                    theTitleConstraintSet.setMargin(R.id.ivTa, ConstraintSet.TOP, context.dipIntToPx(98))
                    contentView.ivDistance.setImageResource(R.drawable.ill_distance_2x2_heart_gt10)
                } else {
                    when {
                        // Both limits must hold: 1 km or less and 500 m or less.
                        distanceKm <= 1 && distanceM <= 500 -> {
                            contentView.ivDistance.setImageResource(R.drawable.ill_distance_4x2_lt1)
                            theTitleConstraintSet.setMargin(
                                R.id.ivMe,
                                ConstraintSet.START,
                                context.dipIntToPx(25)
                            )
                            theTitleConstraintSet.setMargin(
                                R.id.ivMe,
                                ConstraintSet.TOP,
                                context.dipIntToPx(74)
                            )
                            theTitleConstraintSet.setMargin(
                                R.id.ivTa,
                                ConstraintSet.END,
                                context.dipIntToPx(25)
                            )
                            theTitleConstraintSet.setMargin(
                                R.id.ivTa,
                                ConstraintSet.TOP,
                                context.dipIntToPx(74)
                            )
                            contentView.ivDistance.setImageResource(R.drawable.ill_distance_2x2_heart_lt1)
                        }

                        else -> {

                            contentView.ivDistance.setImageResource(R.drawable.ill_distance_4x2_gt1)
                            theTitleConstraintSet.setMargin(
                                R.id.ivMe,
                                ConstraintSet.START,
                                context.dipIntToPx(20)
                            )
                            theTitleConstraintSet.setMargin(
                                R.id.ivMe,
                                ConstraintSet.TOP,
                                context.dipIntToPx(74)
                            )

                            theTitleConstraintSet.setMargin(
                                R.id.ivTa,
                                ConstraintSet.END,
                                context.dipIntToPx(20)
                            )
                            theTitleConstraintSet.setMargin(
                                R.id.ivTa,
                                ConstraintSet.TOP,
                                context.dipIntToPx(74)
                            )

                            contentView.ivDistance.setImageResource(R.drawable.ill_distance_2x2_heart_gt1)
                        }
                    }
                }
            }

            // With more than 500 m, the title is pinned top-end. Otherwise it is pinned to the top
            // between both sides.
            1 -> {
                when {
                    distanceM > 500 -> {
                        theTitleConstraintSet
                            .connect(
                                R.id.tvTitle, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                                context.dipIntToPx(10)
                            )
                        theTitleConstraintSet
                            .connect(
                                R.id.tvTitle, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                                context.dipIntToPx(10)
                            )
                    }

                    else -> {
                        // The start and end anchors together centre the title horizontally in the
                        // 155 dp square.
                        theTitleConstraintSet
                            .connect(
                                R.id.tvTitle, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                                context.dipIntToPx(10)
                            )
                        theTitleConstraintSet
                            .connect(
                                R.id.tvTitle, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                                context.dipIntToPx(10)
                            )
                        theTitleConstraintSet
                            .connect(
                                R.id.tvTitle, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                                context.dipIntToPx(10)
                            )
                    }
                }
                theTitleConstraintSet.applyTo(contentView.root)
                return ImageUtils.captureLayout(contentView.root, contentWidth, contentHeight)
            }

            else -> {
                // As in the 4x2 build, the constraint set is not applied here, so the layout-file
                // constraints stay.
                return ImageUtils.captureLayout(contentView.root, contentWidth, contentHeight)
            }
        }

        // A local suspend helper reached only on the theme 0 path.
        suspend fun bindUserAvatar(localAvatar: String, remoteAvatar: String) {
            contentView.ivMe.setImageBitmap(loadAvatarBitmap(context, localAvatar))
            contentView.ivTa.setImageBitmap(loadAvatarBitmap(context, remoteAvatar))
        }

        val widgetUser = UserManager.getInstance().user

        // An empty URL for either user yields a null bitmap, which leaves that avatar view empty.
        bindUserAvatar(widgetUser?.avatar?.smallPicUrl ?: "", distanceData.user.avatar?.smallPicUrl ?: "")

        theTitleConstraintSet.applyTo(contentView.root)

        return ImageUtils.captureLayout(contentView.root, contentWidth, contentHeight)
    }

    /**
     * Fills the `content` image of the given RemoteViews and sets its click action. widgetSize
     * "medium" selects the wide/4x2 bitmaps, and any other value selects the narrow/2x2 ones.
     * recordId is the PendingIntent request code.
     */
    suspend fun updateWidget(
        context: Context,
        remoteViews: RemoteViews,
        distanceData: DistanceWidgetDbData?,
        widgetSize: String,
        widgetName: String,
        recordId: Int,
    ) {
        // id -1 marks the default widget, which is exempt from the login, phone and
        // unknown-distance messages.
        val isDefault = distanceData?.id == -1

        LogUtils.log(null) { "默认小组件 Info:$distanceData" }

        UserManager.getInstance()

        // logged in: the WeChat login flag is set, a user is known (cached or stored) and a token exists
        val isTips = AppSettings.get(false, "key_user_wechat_is_login")
            && (AppHelper.currentUser ?: runCatching {
                // runCatching turns a failed parse of the stored user into null, which counts as
                // no user.
                JsonParser.getInstance().fromJson(User::class.java, AppSettings.get("", "key_user_data"))
            }.getOrNull()) != null
            && ApiClient.getCredentials().token.isNotEmpty()

        // The message bitmap is written first. When distanceData is not null, the when block below
        // sets the content image again, and the image set last is the one the RemoteViews keeps.
        if (!isTips && !isDefault) {
            val loginText = context.getString(R.string.distance_widget_login_tips)
            val bitmap = if (widgetSize == "medium") {
                createWideTextBitmap(context, loginText)
            } else {
                createNarrowTextBitmap(context, loginText)
            }
            //更新widget
            remoteViews.setImageViewBitmap(R.id.content, bitmap)
        } else {
            val user = UserManager.getInstance().user
            // This prompt applies only to a logged-in path with a known user whose isBindPhone is
            // false, and never to the default widget.
            if (user != null && user.isBindPhone.not() && !isDefault) {
                val loginText = "请绑定手机号"
                val bitmap = if (widgetSize == "medium") {
                    createWideTextBitmap(context, loginText)
                } else {
                    createNarrowTextBitmap(context, loginText)
                }
                //更新widget
                remoteViews.setImageViewBitmap(R.id.content, bitmap)
            }
        }

        LogUtils.log(null) { "小组件显示 距离详情only: $distanceData" }

        when {
            // A null record skips this block, so content keeps whatever image was set above, if
            // any.
            distanceData != null -> {
                // An unknown distance on a normal widget shows the no-distance text in place of
                // the distance bitmap.
                val shouldDisplayNoLocationDesc = distanceData.isDistanceUnknown() && !isDefault

                if (shouldDisplayNoLocationDesc) {
                    val noLocationText = context.getString(R.string.no_distance_desc)
                    val bitmap = if (widgetSize == "medium") {
                        createWideTextBitmap(context, noLocationText)
                    } else {
                        createNarrowTextBitmap(context, noLocationText)
                    }
                    remoteViews.setImageViewBitmap(R.id.content, bitmap)
                } else {
                    // The wide and narrow choice follows the same "medium" test used for the
                    // message bitmaps.
                    val isMediumSize = widgetSize == "medium"
                    val bitmap = if (isMediumSize) {
                        buildWidget4x2(context, distanceData)
                    } else {
                        buildWidget2x2(context, distanceData)
                    }
                    remoteViews.setImageViewBitmap(R.id.content, bitmap)
                }
            }
        }

        val distanceId = distanceData?.id

        // The record id, size and widget name go into the deep-link query. With a null record, the
        // id renders as the text "null".
        val distanceProtocol =
            "ifbirth://page.box/distance?id=$distanceId&widget_family=$widgetSize&widget_type=$widgetName"
        val uri = Uri.parse(distanceProtocol)
        // Setting the package limits the ACTION_VIEW intent to activities in this app. The same
        // values are also sent as extras.
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            `package` = context.packageName
            putExtra("widget_family", widgetSize)
            putExtra("widget_type", widgetName)
            putExtra("id", distanceData?.id)
            putExtra("widget_track_name", widgetName)
        }

        // PendingIntent.FLAG_UPDATE_CURRENT 可让 intent里的参数被正确修改
        val pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        // recordId as the request code keeps each widget's PendingIntent separate, so
        // FLAG_UPDATE_CURRENT replaces extras only for the intent with that code.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            recordId, intent, pendingIntentFlag, null
        )
        //更新widget
        remoteViews.setOnClickPendingIntent(R.id.content, pendingIntent)
    }

    /**
     * Renders a text message in the 329×155 dp medium size without attaching the view to a window.
     */
    suspend fun createWideTextBitmap(context: Context, text: String): Bitmap {
        val layout4x1 = DistanceExceptionBinding.inflate(LayoutInflater.from(context))
        layout4x1.contentText.text = text
        val layout = layout4x1.root
        val layoutWidth4x1 = context.dipIntToPx(329)
        val layoutHeight4x1 = context.dipIntToPx(155)
        // A detached view has no size until it is measured and laid out, so both steps must come
        // before createBitmap, which throws on a zero width or height.
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(layoutWidth4x1, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(layoutHeight4x1, View.MeasureSpec.EXACTLY)
        )
        // Laid out at the origin with its measured size, which equals the EXACTLY specs.
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        // ARGB_4444 uses two bytes per pixel. For example, 329 dp at density 3 gives 987×465
        // pixels, about 0.9 MB.
        val bitmap = Bitmap.createBitmap(
            layout.width,
            layout.height,
            Bitmap.Config.ARGB_4444
        )
        // The layout draws straight into a canvas backed by the new bitmap.
        layout.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Same steps as createWideTextBitmap at the 155×155 dp small-widget size.
     */
    suspend fun createNarrowTextBitmap(context: Context, text: String): Bitmap {
        val layout4x1 = DistanceExceptionBinding.inflate(LayoutInflater.from(context))

        layout4x1.contentText.text = text

        val layout = layout4x1.root

        val layoutWidth4x1 = context.dipIntToPx(155)
        val layoutHeight4x1 = context.dipIntToPx(155)

        layout.measure(
            View.MeasureSpec.makeMeasureSpec(layoutWidth4x1, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(layoutHeight4x1, View.MeasureSpec.EXACTLY)
        )
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            layout.width,
            layout.height,
            Bitmap.Config.ARGB_4444
        )
        layout.draw(Canvas(bitmap))

        return bitmap
    }

    /**
     * Glide's submit().get() blocks until the image loads, so it runs on the IO dispatcher. A
     * failed load (no avatar yet, e.g. before a friend is chosen) gives null: that avatar stays
     * empty. With no size given, the image loads at its original size.
     */
    private suspend fun loadAvatarBitmap(context: Context, url: String): Bitmap? =
        withContext(Dispatchers.IO) {
            runCatching { Glide.with(context).asBitmap().load(url).submit().get() }.getOrNull()
        }

    /**
     * Builds the exception thrown when a required child view is missing, naming the id's resource.
     * It is used by both layout builders.
     */
    private fun missingViewError(rootView: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
}

/*
 * Builds the Jetpack Compose parts of a settings and countdown screen: tappable rows that show a
 * title, content supplied by the caller and an arrow, grouped into white rounded cards, plus a
 * countdown card with two buttons. ChoosableItem is the shared row that CodeSetting and
 * TimeSetting stack with 1dp dividers between them. SampleMessage combines CountDownTimer, which
 * splits a millisecond count into digit and unit boxes, with two HealthButtons. None of these
 * composables keeps state: every shown value arrives as a parameter and every tap goes back
 * through a callback, so the caller must recompose them with new values to change what is shown.
 */
@file:JvmName("NucleicAcidComposables")

package app.health.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.navigation.clipRoundedCorners
import app.util2.AppUtils
import com.bradalor.birth.R

/**
 * Lays out one row in three constrained slots: the title at the left, displayedItem in the middle,
 * and an arrow pinned to the parent end. The clickable modifier sits on the ConstraintLayout, so a
 * tap anywhere in the row calls onClick, not just a tap on the arrow.
 */
@Composable
fun ChoosableItem(
    title: String,
    displayedItem: @Composable () -> Unit,
    onClick: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        val (tvTitle, cRightContent, ivRight) = createRefs()
        Text(
            text = title,
            color = AppUtils.getBoxColors().titleColor,
            fontSize = 14.sp,
            modifier = Modifier
                .padding()
                .constrainAs(tvTitle) {
                    start.linkTo(parent.start)
                    // The title and the right content are linked to each other's edges, so they
                    // share the width left of the arrow. fillToConstraints makes each one stretch
                    // over its share instead of wrapping its own text.
                    end.linkTo(cRightContent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
        )
        // Arrangement.End pushes whatever displayedItem draws to the right edge of its slot, next
        // to the arrow, however wide the slot turns out to be.
        Row(
            modifier = Modifier
                .constrainAs(cRightContent) {
                    start.linkTo(tvTitle.end, margin = 5.dp)
                    end.linkTo(ivRight.start)

                    // These 15dp margins are the only vertical margins in the row, so the right
                    // content decides the spacing above and below. The title and the arrow are
                    // just centred between the parent top and bottom.
                    top.linkTo(parent.top, margin = 15.dp)
                    bottom.linkTo(parent.bottom, margin = 15.dp)
                    width = Dimension.fillToConstraints
                }.padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            displayedItem()
        }
        Image(
            painter = painterResource(id = R.mipmap.ic_right_arrow_normal),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(ivRight) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 5.dp)
                .padding(end = 10.dp, start = 0.dp, top = 0.dp, bottom = 0.dp)
        )
    }
}

@Composable
fun CodeSetting(
    modifier: Modifier,
    textHealth: String,
    textSite: String,
    textRoute: String,
    textVehicle: String,
    onHealthClick: () -> Unit,
    onSiteClick: () -> Unit,
    onRouteClick: () -> Unit,
    onVehicleClick: () -> Unit
) {
    // The caller's modifier is applied before the clip, background and padding, so any outer size
    // or padding the caller sets lies outside the white rounded card.
    Column(
        modifier = modifier
            .clipRoundedCorners(12f)
            .background(Color.White)
            .padding(start = 20.dp, end = 15.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        ChoosableItem(
            "健康码", { Text(text = textHealth) },
            onClick = onHealthClick
        )
        // Dividers go only between items, which gives three dividers for four rows and none after
        // the last one.
        Spacer(Modifier.fillMaxWidth().height(1.dp).background(colorResource(id = R.color.color_F2F2F2)))
        ChoosableItem(
            "场所码扫码", { Text(text = textSite) },
            onClick = onSiteClick
        )
        Spacer(Modifier.fillMaxWidth().height(1.dp).background(colorResource(id = R.color.color_F2F2F2)))
        ChoosableItem(
            "行程码", { Text(text = textRoute) },
            onClick = onRouteClick
        )
        Spacer(Modifier.fillMaxWidth().height(1.dp).background(colorResource(id = R.color.color_F2F2F2)))
        ChoosableItem(
            "乘车码", { Text(text = textVehicle) },
            onClick = onVehicleClick
        )
    }
}

@Composable
fun CountDownDigitItem(
    modifier: Modifier = Modifier,
    digit: String
) {
    Text(
        text = digit,
        color = AppUtils.getBoxColors().titleColor,
        fontSize = 14.sp,
        modifier = modifier
            .background(
                color = colorResource(id = R.color.color_EFEFEF),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 7.dp, vertical = 6.dp)
    )
}

/**
 * Shows the remaining time as separate boxes: a day count, then two digits each for hours, minutes
 * and seconds, each followed by its unit label. It only formats the given value and does not tick
 * on its own.
 */
@Composable
fun CountDownTimer(
    modifier: Modifier,
    remainingMillis: Long
) {
    // Split the remaining time into days and two-digit hours, minutes and seconds
    val remainingDays = remainingMillis / 86400000L
    // Negative input gives a negative day count, and this clamps it to 0. Each unit digit is
    // clamped the same way, so for -5000 ms every box shows 0.
    val day = remainingDays.coerceAtLeast(0).toString()
    val extraMillis = remainingMillis % 86400000L
    val hourNum = extraMillis / 3600000L
    // The hour count is always below 24 because extraMillis is below a day, so it needs two digits
    // at most. Example: 90061000 ms gives 1 day and extraMillis 3661000, so hourNum is 1, shown as
    // "0" and "1".
    var hourText = if (hourNum < 10) "0" else (hourNum / 10).toString()
    val hourUnit = (hourNum % 10).coerceAtLeast(0).toString()
    // Minutes are taken straight from the total modulo one hour, which gives the same result as
    // going through extraMillis. For 90061000 this is 61000, so minuteNum is 1.
    val minuteMillis = remainingMillis % 3600000L
    val minuteNum = minuteMillis / 60000L
    var minuteText = if (minuteNum < 10) "0" else (minuteNum / 10).toString()
    val minuteUnit = (minuteNum % 10).coerceAtLeast(0).toString()
    // Seconds come from the total modulo one minute. For 90061000 this is 61000 / 1000 = 1, shown
    // as "0" and "1".
    val secondNum = remainingMillis % 60000L / 1000L
    val secondText = if (secondNum < 10) "0" else (secondNum / 10).toString()
    val secondUnit = (secondNum % 10).coerceAtLeast(0).toString()

    val joinSpacer = 4f
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The day count is not split into digits, so a value such as 12 days fits in one box,
        // while hours, minutes and seconds each get two boxes.
        CountDownDigitItem(digit = day)
        Spacer(modifier = Modifier.width(joinSpacer.dp))
        CountDownUnitItem(unit = "天")
        Spacer(modifier = Modifier.width(joinSpacer.dp))
        CountDownDigitItem(digit = hourText)
        Spacer(modifier = Modifier.width(joinSpacer.dp))
        CountDownDigitItem(digit = hourUnit)
        Spacer(modifier = Modifier.width(joinSpacer.dp))
        CountDownUnitItem(unit = "小时")
        Spacer(modifier = Modifier.width(joinSpacer.dp))
        CountDownDigitItem(digit = minuteText)
        Spacer(modifier = Modifier.width(joinSpacer.dp))
        CountDownDigitItem(digit = minuteUnit)
        Spacer(modifier = Modifier.width(joinSpacer.dp))
        CountDownUnitItem(unit = "分")
        Spacer(modifier = Modifier.width(joinSpacer.dp))
        CountDownDigitItem(digit = secondText)
        Spacer(modifier = Modifier.width(joinSpacer.dp))
        CountDownDigitItem(digit = secondUnit)
        Spacer(modifier = Modifier.width(joinSpacer.dp))
        CountDownUnitItem(unit = "秒")
    }
}

/**
 * Makes a 52dp-high, full-width tappable box with its label centred. The caller gives the shape
 * and the fill colour through the modifier.
 */
@Composable
fun HealthButton(
    text: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier comes first in the chain, so its weight, clip and background wrap the
    // clickable and the size modifiers.
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .height(52.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = AppUtils.getBoxColors().buttonTextColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier,
        )
    }
}

@Composable
fun CountDownUnitItem(
    modifier: Modifier = Modifier,
    unit: String
) {
    Text(
        text = unit,
        color = AppUtils.getBoxColors().unitColor,
        fontSize = 14.sp,
        modifier = modifier
    )
}

/**
 * Stacks a heading that includes the validity hours, the countdown, the expiry text and a row of
 * two buttons. onManual and onAuto are only passed on to the buttons.
 */
@Composable
fun SampleMessage(
    modifier: Modifier,
    remainingMillis: Long,
    expiredTime: String,
    hours: Int,
    onManual: () -> Unit,
    onAuto: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clipRoundedCorners(12f)
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        Text(
            text = "核酸阴性证明${hours}小时有效期",
            color = AppUtils.getBoxColors().titleColor,
            fontSize = 16.sp,
            modifier = Modifier
        )
        CountDownTimer(
            modifier = Modifier.padding(top = 20.dp),
            remainingMillis = remainingMillis
        )
        Spacer(modifier = Modifier.height(17.dp))
        Text(
            text = expiredTime,
            color = AppUtils.getBoxColors().subtitleColor,
            fontSize = 12.sp,
            modifier = Modifier
        )
        Spacer(modifier = Modifier.height(30.dp))
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.width(15.dp))
            // Both buttons have weight 1f, so they split equally the row width left between the
            // 15dp side spacers and the 11dp gap.
            HealthButton(
                modifier = Modifier
                    .weight(1f)
                    .clipRoundedCorners(10f)
                    .background(colorResource(id = R.color.color_F2F2F2)),
                text = "手动更新采样时间",
                onClick = onManual
            )
            Spacer(modifier = Modifier.width(11.dp))
            HealthButton(
                modifier = Modifier
                    .weight(1f)
                    .clipRoundedCorners(10f)
                    .background(AppUtils.getBoxColors().buttonColor),
                text = "更新为当前时间",
                onClick = onAuto
            )
            Spacer(modifier = Modifier.width(15.dp))
        }
        Spacer(modifier = Modifier.height(15.dp))
    }
}

/**
 * Builds a card with two rows: one shows the validity span and the other shows the report delay in
 * hours. Each row hands its tap back to the caller.
 */
@Composable
fun TimeSetting(
    modifier: Modifier,
    validHours: Int,
    reportHours: Int,
    chooseValidTime: () -> Unit,
    chooseReportUsedTime: () -> Unit
) {
    Column(
        modifier = modifier
            .clipRoundedCorners(12f)
            .background(Color.White)
            .padding(start = 20.dp, end = 15.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Up to 72 hours is shown in hours, longer spans in days
        val rightText = if (validHours <= 72) "${validHours}小时" else "${validHours / 24}天"
        // The day count uses integer division, so 96 hours shows as 4 days and 100 hours also
        // shows as 4 days. chooseValidTime is passed by position as the onClick argument.
        ChoosableItem(
            "选择采样有效时间",
            displayedItem = { Text(text = rightText) },
            chooseValidTime
        )
        Spacer(Modifier.fillMaxWidth().height(1.dp).background(colorResource(id = R.color.color_F2F2F2)))
        ChoosableItem(
            "采样结果到报告出示时间",
            displayedItem = { Text(text = "${reportHours}小时") },
            onClick = chooseReportUsedTime
        )
    }
}

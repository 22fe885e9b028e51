/*
 * Shows a cash-withdrawal screen. It collects payee details and an agreement tick, sends them with
 * the current amount to PyramidIncomeViewModel, and then shows the outcome. PyramidWithdraw
 * observes the view model's withdrawStatus LiveData and picks a view for each status: WithdrawUI
 * for the form, WithdrawSuccessUI for either success status, and WithdrawFailedUI for failure. The
 * amount comes from rateFlow and the result text from messageFlow, both read as Compose state, so
 * a new emission redraws the visible view. The back arrow and each result screen's button all call
 * the same finish callback supplied by the caller.
 */
@file:JvmName("PyramidWithdrawUiKt")

package app.lifeservice.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import com.bradalor.birth.R

import app.navigation.CommonUtils
import com.bradalor.birth.MainActivity
import app.ui.base.actionButton as TitleBar
import app.util2.AppUtils.Companion.getBoxColors as appColors
import theme.BoxTheme
import app.widget4.AppSettings

/**
 * Draws the label text, then an asterisk in the highlight colour. Both spans use 16sp at weight
 * 400, so they read as one line of equal size. WithdrawTextField uses this for every form label.
 */
@Composable
@JvmName("customTipsText")
fun CustomTipsText(content: String){
    Text(buildAnnotatedString {
        withStyle(SpanStyle(color = appColors().textPrimary, fontSize = 16.sp, fontWeight = FontWeight(400))) {
            append(content)
        }
        // The colour is passed positionally here, and it fills SpanStyle's first parameter, which
        // is color.
        withStyle(SpanStyle(appColors().highlight, fontSize = 16.sp, fontWeight = FontWeight(400))) {
            append("*")
        }
    })
}

/**
 * Root of the screen. The default viewModel() gets the instance scoped to the nearest
 * ViewModelStoreOwner, so a caller that passes nothing shares it with other users of that owner.
 * finish is called from the title bar and from both result screens.
 */
@Composable
@JvmName("pyramidWithdraw")
fun PyramidWithdraw(modifier: Modifier = Modifier, viewModel: PyramidIncomeViewModel= viewModel(), finish: () -> Unit) {
    Column(modifier.fillMaxSize().statusBarsPadding().background(Color.White)) {
        TitleBar("提取现金", onBack = { finish() })

        // observeAsState starts at NOT_WITHDRAWN, so the form shows before the LiveData has
        // emitted anything. Both success statuses go to WithdrawSuccessUI. It receives the status
        // so it can choose between the amount sentence and the server message.
        when (val status = viewModel.withdrawStatus.observeAsState(WithdrawStatus.NOT_WITHDRAWN).value) {
            WithdrawStatus.NOT_WITHDRAWN -> {
                WithdrawUI(viewModel)
            }
            WithdrawStatus.WITHDRAW_SUCCESS -> {
                WithdrawSuccessUI(viewModel, finish, status as WithdrawStatus)
            }
            WithdrawStatus.WITHDRAW_FAILED -> {
                WithdrawFailedUI(viewModel, finish)
            }
            WithdrawStatus.WITHDRAW_SUCCESS_MANUALLY -> {
                WithdrawSuccessUI(viewModel, finish, status as WithdrawStatus)
            }
        }
    }
}

/**
 * Draws a numbered step heading: content is centred in a 19dp orange circle, with title to the
 * right. WithdrawUI uses it for steps "1" and "2".
 */
@Composable
@JvmName("stepUi")
fun StepUI(content: String, title: String){
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(19.dp).clip(CircleShape).background(Color(0xFFFF7549)), Alignment.Center) {
            Text(
                text = content,
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center
                )
            )
        }
        Spacer(Modifier.width(8.dp))
        Text(
            text = title,
            style = TextStyle(
                color = Color(0xFF403B39),
                fontSize = 18.sp,
                fontWeight = FontWeight(500)
            )
        )
    }
}


/**
 * Failure view. It centres an error icon, a heading, the message and a back button on the screen.
 */
@Composable
@JvmName("withdrawFailedUi")
fun WithdrawFailedUI(viewModel: PyramidIncomeViewModel, finish: () -> Unit) {
    // collectAsState with no initial value starts from the flow's current value. A new message
    // therefore replaces the text on the next recomposition.
    val failedMsg = viewModel.messageFlow.collectAsState()
    Column {
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(R.drawable.ic_error), contentDescription = null, Modifier.size(60.dp))
            Spacer(modifier = Modifier.height(20.dp))
            Text(text = "提现失败", style = TextStyle(color = Color(0xFFFF7549), fontSize = 20.sp, fontWeight = FontWeight(500)))
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = failedMsg.value,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color(0xFF87807D),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400)
                )
            )
            Spacer(Modifier.height(24.dp))
            // Gradient pill button. Its side inset comes from the parent Column's 20dp horizontal
            // padding, not from its own modifier. clickable comes after background, so the whole
            // pill responds and finish is called.
            Box(
                Modifier
                    .height(52.dp).fillMaxWidth().background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                colorResource(R.color.color_FFAC72),
                                colorResource(R.color.color_FF855F)
                            )
                        ), shape = RoundedCornerShape(26.dp)
                    )
                    .clickable { finish() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "返回",
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 16.sp
                    )
                )
            }
        }
    }
}

/**
 * Stateless input row: the caller owns text and must update it in onValueChange, or typing will
 * not show. The label sits on the left and a single-line field fills the remaining width.
 */
@Composable
fun WithdrawTextField(
    text: String,
    onValueChange: (String) -> Unit,
    label: String,
    hint: String,
    keyboardOptions: KeyboardOptions
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        CustomTipsText(label)

        // widthIn's first argument is the minimum width, so this empty Spacer measures to 20dp.
        Spacer(Modifier.widthIn(20.dp))
        BasicTextField(
            value = text, onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(
                color = colorResource(R.color.color_87807D),
                fontSize = 16.sp
            ),
            keyboardOptions = keyboardOptions,
            singleLine = true,
            cursorBrush = SolidColor(BoxTheme.colors.primary),
            decorationBox = { innerTextField ->
                if (text.isEmpty()) {
                    // The hint is emitted only while text is empty, ahead of innerTextField. It
                    // vanishes on the first typed character and comes back if the field is
                    // cleared.
                    Text(
                        text = hint, style = TextStyle(
                            fontSize = 16.sp,
                            color = colorResource(R.color.color_CACACA)
                        )
                    )
                }
                innerTextField()
            }
        )
    }
}

/**
 * Success view, used for both WITHDRAW_SUCCESS and WITHDRAW_SUCCESS_MANUALLY.
 * rememberLottieComposition loads the asset asynchronously, and its value is null until loaded.
 * LottieAnimation draws nothing until then, and with default settings it plays once.
 */
@Composable
@JvmName("withdrawSuccessUi")
fun WithdrawSuccessUI(viewModel: PyramidIncomeViewModel, finish: () -> Unit, status:WithdrawStatus) {
    val lottieState = rememberLottieComposition(LottieCompositionSpec.Asset("withdraw_success.json"))
    val rateFlow = viewModel.rateFlow.collectAsState()
    val successMessage = viewModel.messageFlow.collectAsState()
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        LottieAnimation(lottieState.value, modifier = Modifier.size(60.dp))
        Spacer(modifier = Modifier.height(20.dp))
        Text(text = "提现成功", style = TextStyle(color = Color(0xFFFF7549), fontSize = 20.sp, fontWeight = FontWeight(500)))
        Spacer(Modifier.height(8.dp))
        // WITHDRAW_SUCCESS builds the sentence around the rateFlow value. For example, a value of
        // 12.5 is embedded as "12.5" before the currency word. Any other status reaching here
        // shows messageFlow's text instead.
        Text(
            text = if (status == WithdrawStatus.WITHDRAW_SUCCESS) {
                "你已成功提现${rateFlow.value}元"
            } else  {
                successMessage.value
            },
            style = TextStyle(
                color = Color(0xFF87807D),
                fontSize = 16.sp,
                fontWeight = FontWeight(400)
            )
        )
        Spacer(Modifier.height(50.dp))
        // Here padding comes before background, so the gradient is inset 20dp on each side. This
        // Column has no horizontal padding of its own, unlike the failure view.
        Box(
            Modifier
                .height(52.dp).fillMaxWidth().padding(horizontal = 20.dp).background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            colorResource(R.color.color_FFAC72),
                            colorResource(R.color.color_FF855F)
                        )
                    ), shape = RoundedCornerShape(26.dp)
                )
                .clickable { finish() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "返回",
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 16.sp
                )
            )
        }
    }
}

/**
 * Withdrawal form. Step 1 holds three payee fields and step 2 shows the amount. An agreement row,
 * the submit button and a notice card follow.
 */
@Composable
@JvmName("withdrawUi")
fun WithdrawUI(viewModel: PyramidIncomeViewModel) {
    val context = LocalContext.current

    // remember seeds each field from AppSettings only when the form enters composition. After
    // that, edits live only in this state, and nothing in this file writes them back.
    var realName by remember { mutableStateOf(AppSettings.get("", "key_withdraw_real_name")) }
    var identityNumber by remember { mutableStateOf(AppSettings.get("", "key_withdraw_identity_number")) }
    var alipayAccountId by remember { mutableStateOf(AppSettings.get("", "key_withdraw_alipay_id")) }
    // The agreement tick starts unticked every time the form enters composition.
    val isAgree = remember { mutableStateOf(false) }

    // The same income state is both displayed and passed to withdraw. The submitted amount is
    // therefore whatever rateFlow held at the moment of the tap.
    val income = viewModel.rateFlow.collectAsState()

    Column(
        modifier = Modifier.fillMaxSize().padding(20.dp)
            .verticalScroll(rememberScrollState())
    ) {
        StepUI("1", "填写收款人信息")
        Spacer(Modifier.height(20.dp))
        // Each field's lambda writes into its own state variable, which triggers recomposition
        // with the new text. The first two fields set ImeAction.Next and the last sets Done, so
        // the keyboard's action key changes only on the account field.
        WithdrawTextField(
            realName,
            { value: String -> realName = value },
            "真实姓名",
            "请填写真实姓名",
            KeyboardOptions(
                imeAction = ImeAction.Next
            )
        )
        Spacer(Modifier.height(20.dp))
        WithdrawTextField(
            identityNumber,
            { value: String -> identityNumber = value },
            "身份证号",
            "请填写身份证号",
            KeyboardOptions(
                imeAction = ImeAction.Next
            )
        )
        Spacer(Modifier.height(20.dp))
        WithdrawTextField(
            alipayAccountId,
            { value: String -> alipayAccountId = value },
            "支付宝号",
            "请输入邮箱、手机号格式帐号",
            KeyboardOptions(
                imeAction = ImeAction.Done
            )
        )
        Spacer(Modifier.height(30.dp))

        StepUI("2", "确认提现金额")


        Spacer(Modifier.height(32.dp))
        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The amount is shown as the yen sign plus the value's toString(), for example "￥30"
            // for 30.
            Text(text = "￥" + income.value.toString(), color = appColors().highlight, fontSize = 36.sp)
            Spacer(Modifier.height(8.dp))
            Text(text = "每月25日后可提上月已结算现金", color = colorResource(R.color.color_CACACA), fontSize = 12.sp)
        }


        Spacer(modifier = Modifier.height(32.dp))

        // Tapping anywhere on the row flips the tick. The agreement title below has its own
        // clickable, which takes taps on that text, so it opens the agreement page instead of
        // toggling.
        Row(modifier = Modifier.fillMaxWidth().clickable {
            isAgree.value = !isAgree.value
        }, verticalAlignment = Alignment.CenterVertically) {
            val image = if (isAgree.value) {
                R.drawable.ic_checkbox_application_selected
            } else {
                R.drawable.ic_checkbox_application_unselected
            }
            // The checkbox icon is swapped between two drawables by isAgree. There is no separate
            // checked state beyond that boolean.
            Image(
                painter = painterResource(image),
                contentDescription = "",
                modifier = Modifier.size(16.dp).align(Alignment.CenterVertically)
            )
            // As with the field spacer, widthIn sets a minimum, so this gap measures to 8dp.
            Spacer(Modifier.widthIn(8.dp))

            Text(text = "我已阅读并同意")
            Text(text = "《共享经济合作》", modifier = Modifier.clickable {
                // Uses the context captured at the top of WithdrawUI to open the
                // PyramidShareEconomy page through CommonUtils.start2Activity.
                CommonUtils.start2Activity(context, MainActivity.Pages.PyramidShareEconomy)
            }, color = appColors().highlight)
        }
        Spacer(Modifier.height(8.dp))
        Text(
            text = "请仔细核对您填写的信息后提取现金，手机号&支付宝号&身份证信息是支付宝打款的必须信息，仅供打款核实使用",
            Modifier.padding(start = 24.dp),
            style = TextStyle(
                color = colorResource(R.color.color_87807D),
                fontSize = 12.sp,
                fontWeight = FontWeight(400)
            )
        )
        Spacer(Modifier.height(24.dp))
        // Submit button. The agreement flag is passed to withdraw rather than used to disable the
        // tap, so the button responds whether or not the box is ticked.
        Box(
            Modifier
                .height(52.dp).fillMaxWidth().background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            colorResource(R.color.color_FFAC72),
                            colorResource(R.color.color_FF855F)
                        )
                    ), shape = RoundedCornerShape(26.dp)
                )
                .clickable {
                    // Arguments are positional, and their order (account, name, identity number)
                    // differs from the on-screen field order. Any change must follow withdraw's
                    // parameter order. Values are read at tap time, so the latest edits are sent.
                    viewModel.withdraw(
                        context,
                        alipayAccountId,
                        realName,
                        identityNumber,
                        isAgree.value,
                        income.value
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "确认提取",
                color = Color.White,
                fontSize = 16.sp
            )
        }
        Spacer(Modifier.height(24.dp))
        // Static notice card on a light grey rounded background. It reads no state and calls
        // nothing.
        Box(
            Modifier.fillMaxWidth().background(
                color = colorResource(R.color.color_F8F8F8),
                shape = RoundedCornerShape(16.dp)
            )
        ) {
            Column(Modifier.padding(15.dp)) {
                Text(
                    text = "提现注意事项",
                    style = TextStyle(
                        color = colorResource(R.color.color_87807D),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500)
                    )
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "• 提现时间为每月25日，未到提现时间，暂时不能提取\n• 为确保提取现金安全，请提前绑定手机号并授权从支付宝提取现金",
                    style = TextStyle(
                        color = colorResource(R.color.color_87807D),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400)
                    )
                )
            }
        }
    }
}

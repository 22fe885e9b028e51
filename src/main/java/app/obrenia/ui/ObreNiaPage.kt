/*
 * Shows a year-end summary result as a full-screen white column with a title bar, the summary card
 * hosted as an Android view, a save button and a back button. A Callback2 factory builds the card
 * and shares a state holder with the save click. The save click later reads the card back out of
 * that holder, so saving depends on the factory having run first. Both navigation actions go
 * through ActionRunner with the current context. Text and button colors come from
 * AppUtils.getBoxColors().
 */
package app.obrenia.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.drink.Callback2
import io.belvinor.android.box.ui.obrenia.ObreNiaCardView
import kotlinx.coroutines.launch
import app.settings.ActionRunner
import app.ui.base.actionButton as TitleBar
import app.ui.base.advancedShadow
import app.util2.AppUtils
import app.widget5.WidgetRegistry
import com.bradalor.birth.R

// region ══════════════════════ 年度总结页入口 ══════════════════════

/**
 * 年度总结生成结果页。传入的 [modifier] 不参与布局。
 */
@Composable
fun ObreNiaPage(
    modifier: Modifier,
    result: SummaryResult
) {
    // The remembered click handlers below use the context as their key, so they are rebuilt only
    // when the context changes.
    val context = LocalContext.current
    
    // 纯白背景
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        // 顶部导航栏
        TitleBar(
            title = stringResource(R.string.summary_page_title),
            color = Color.Transparent,
            onBack = remember(context) { { ActionRunner(context, 3).invoke(); Unit } }
        )
        
        // This spacer and the one after the card both have weight 1f, so they split the leftover
        // height equally and center the card. With 200dp spare, each spacer takes 100dp.
        Spacer(modifier = Modifier.weight(1f))

        // This holder is remembered without a key, so the same holder survives a new result and
        // stays shared between the card factory and the save click.
        val canvasHolderWrapper = remember { mutableStateOf<Any?>(null) }
        // 用 AndroidView 承载总结视图
        val imageView = remember(result) { Callback2(26, result, canvasHolderWrapper) as (Context) -> View }
        // The factory is remembered per result, and its cast to (Context) -> View is not checked
        // at compile time.
        AndroidView(
            factory = imageView,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.weight(1f))

        // 保存按钮
        val coroutineScope = rememberCoroutineScope()
        // Padding comes before the shadow and background, so both are drawn on the inset box. On a
        // 360dp-wide screen the visible button is 320dp by 52dp, and the clickable area added
        // later matches it.
        val saveButtonBg = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(horizontal = 20.dp)
            .advancedShadow(
                alpha = 0.1f,
                cornerRadius = 12.dp,
                blurRadius = 20.dp
            )
            .background(Color.White, RoundedCornerShape(12.dp))
        
        // The save runs in the composition's coroutine scope, so it is cancelled if this page
        // leaves composition. It relies on the holder already holding an ObreNiaCardView when
        // tapped.
        val saveOnClick = remember(coroutineScope, context) {
            // Saves the card view the AndroidView factory put in the holder.
            { coroutineScope.launch { saveImage(context, canvasHolderWrapper.value as ObreNiaCardView) }; Unit }
        }


        Row(
            modifier = saveButtonBg
                .clickable(onClick = saveOnClick),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An unspecified tint keeps the drawable's own colors.
            Icon(
                painter = painterResource(id = R.drawable.ic_download),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified
            )
            Spacer(Modifier.width(10.dp))
            // If another system-info widget already exists, the label offers only saving the
            // image. Otherwise it offers saving and adding the widget.
            val hasSystemInfoWidget = WidgetRegistry.hasOtherSystemInfoWidget()
            val saveBtnText = if (hasSystemInfoWidget) stringResource(R.string.summary_btn_save_image) else stringResource(R.string.summary_btn_save_image_and_add_widget)
            
            Text(
                text = saveBtnText,
                style = TextStyle(
                    color = AppUtils.getBoxColors().textColor,
                    fontSize = 16.sp,
                )
            )
        }

        Spacer(modifier = Modifier.height(15.dp))

        // 返回按钮
        val closeOnClick = remember(context) { ActionRunner(context, 4) }

        // The back button remembers a single ActionRunner, while the title bar builds a new runner
        // on each back press.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .padding(horizontal = 20.dp)
                .background(AppUtils.getBoxColors().buttonColor, RoundedCornerShape(12.dp))
                .clickable(onClick = { closeOnClick.invoke() })
        ) {
            Text(
                text = stringResource(R.string.summary_btn_back),
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp
                )
            )
        }
        
        // This fixed gap is laid out alongside the weighted spacers. It keeps the buttons 120dp
        // above the bottom system-bar inset.
        Spacer(Modifier.height(120.dp))
    }
}
// endregion

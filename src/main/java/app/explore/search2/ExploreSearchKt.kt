/*
 * Builds a Compose search screen: a rounded input with a clear icon and a cancel label, then
 * either a panel of result-type tiles or an empty-state illustration. SearchScreen keeps the typed
 * text in local state and hands it to onSearch only when the keyboard's search action fires. What
 * appears below the bar depends only on the showMultiType and showEmpty flags and the results list
 * in SearchUiState, which this file reads but never changes. MultiTypeView turns up to three known
 * result types into tiles drawn by SearchMultiTypeItem, and a tap returns the matching
 * SearchResultData through the callback.
 */
@file:JvmName("ExploreSearchKt")

package app.explore.search2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.base.advancedShadow

import com.bradalor.birth.R

import io.belvinor.android.box.data.SearchResultData

import app.explore.state.SearchUiState

/**
 * Emits a Spacer, a Column and a Row straight into the caller's layout scope, so they stack
 * vertically only because SearchScreen calls it from inside a Column. The query string goes into
 * the title, and each recognised result type gets one tile.
 */
@Composable
@JvmName("multiTypeView")
fun MultiTypeView(query: String, uiState: SearchUiState, onItemClick: (SearchResultData) -> Unit) {
    Spacer(modifier = Modifier.height(40.dp))
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(id = R.drawable.ic_search_multi_result_tips),
            contentDescription = "",
            modifier = Modifier
                .size(100.dp),

        )
        Spacer(modifier = Modifier.height(20.dp))
        // The query is formatted into the title resource. SearchScreen passes its live text, so
        // the title follows later typing even after the search that produced these results.
        Text(
            text = stringResource(R.string.explore_search_multi_type_title, query),
            color = colorResource(R.color.dark_brown),
            fontSize = 14.sp,
            modifier = Modifier
                .padding(horizontal = 100.dp),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
    // Every tile gets weight 1f, so the tiles shown split the row equally. For example, two
    // matches give each tile half the width left after the 40dp of side padding and one 10dp gap.
    Row(modifier = Modifier.padding(horizontal = 20.dp), horizontalArrangement = Arrangement.Start) {
        // Only the first result of each type is used, so duplicates of a type are ignored. If no
        // result has this type, no tile is drawn.
        uiState.results.value.firstOrNull { it.type == "bluetooth-popup" }?.let {
            SearchMultiTypeItem(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_explore_bluetooth_headset,
                text = stringResource(R.string.explore_search_multi_type_bh),
            ) {
                onItemClick(it)
            }
        }
        uiState.results.value.firstOrNull{ it.type == "audio-photo"}?.let {
            // The gap goes before the second and third tiles. If the bluetooth tile is missing,
            // the next tile still starts with a 10dp gap at the row's left edge.
            Spacer(modifier = Modifier.width(10.dp))
            SearchMultiTypeItem(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_audio_photo,
                text = stringResource(R.string.explore_search_multi_type_audio_photo)
            ) {
                onItemClick(it)
            }
        }
        uiState.results.value.firstOrNull { it.type == "charging-animation" }?.let {
            Spacer(modifier = Modifier.width(10.dp))
            SearchMultiTypeItem(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_charging_anim,
                text = stringResource(R.string.explore_search_multi_type_charging_anim)
            ) {
                onItemClick(it)
            }
        }

    }
}

/**
 * Draws one tappable tile: an icon above a label on a white rounded card with a soft shadow. The
 * tile's width comes from the modifier passed in by the caller.
 */
@Composable
@JvmName("searchMultiTypeItem")
fun SearchMultiTypeItem(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    text: String,
    onClick: () -> Unit,
) {
    // Modifier order matters here. The shadow comes before the clip, so the 12dp clip does not cut
    // it off. The clip comes before clickable, so the touch ripple keeps the rounded corners.
    Box(
        modifier = modifier
            .advancedShadow(
                color = Color.Black,
                blurRadius = 20.dp,
                cornerRadius = 12.dp,
                alpha = 0.07f,
            )
            .clip(RoundedCornerShape(12.dp))
            .clickable { onClick() }
            .background(Color.White)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = text,
                color = colorResource(R.color.box_brown),
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Lays out the search bar with its cancel label, then the multi-type panel and the empty state
 * according to the viewModel flags. The typed text stays local until the keyboard's search action
 * sends it to onSearch.
 */
@Composable
@JvmName("searchScreen")
fun SearchScreen(
    viewModel: SearchUiState,
    onSearch: (String) -> Unit,
    onCancel: () -> Unit,
    onMultiTypeItemClick: (SearchResultData) -> Unit,
) {

    // Plain remember keeps the text across recompositions but not across configuration changes, so
    // a recreated screen starts with an empty field.
    var text by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(modifier = Modifier
                .weight(1f)
                .height(32.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(colorResource(R.color.color_F2F2F2)),
                verticalAlignment = Alignment.CenterVertically)
            {
                Spacer(modifier = Modifier.width(13.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_coupon_search),
                    contentDescription = "Search Icon",
                    modifier = Modifier
                        .size(18.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.light_brown))
                )
                // The keyboard's search action hides the keyboard and passes the current text to
                // onSearch, including when it is empty; the caller must handle blank queries.
                BasicTextField(
                    value = text,
                    onValueChange = { newText ->
                        text = newText
                    },
                    modifier = Modifier
                        .weight(1f)
                        .focusable()
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusState ->
                            if (focusState.isFocused) {
                                // Showing the keyboard on focus gain is what makes the one-time
                                // requestFocus below open the keyboard when the screen first
                                // appears. The controller can be null, and then nothing is shown.
                                keyboardController?.show()
                            }
                        }
                        .padding(start = 6.dp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = {
                        keyboardController?.hide()
                        onSearch(text)
                    }),
                    singleLine = true,
                    cursorBrush = SolidColor( colorResource(R.color.gray_40)), // 自定义光标颜色
                    decorationBox = { innerTextField ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The hint sits to the left of the inner field in the same Row, so
                            // while the text is empty the cursor appears after the hint.
                            if (text.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.explore_search_hint),
                                    fontSize = 12.sp,
                                    color = Color.Gray
                                )
                            }
                            innerTextField()
                        }
                    }
                )
                // Keyed on Unit, this runs once when the field enters composition and not on later
                // recompositions. The focus requester has been attached to the field by then.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
                Spacer(modifier = Modifier.width(6.dp))
                // Clearing only resets the local text and does not call onSearch, so the results
                // and flags from the last search stay on screen.
                if (text.isNotEmpty()) { // 清除按钮
                    Image(
                        painter = painterResource(id = R.drawable.ic_dialog_close),
                        contentDescription = "Clean Icon",
                        modifier = Modifier
                            .clickable { text = "" }
                            .size(12.dp),
                        colorFilter = ColorFilter.tint(colorResource(R.color.light_brown))
                    )
                }
                Spacer(modifier = Modifier.width(13.dp))
            }
            Spacer(modifier = Modifier.width(15.dp))
            // Cancel only calls onCancel; the typed text and the keyboard are left as they are.
            Text(text = stringResource(id = R.string.text_cancel),
                fontSize = 13.sp,
                color = colorResource(R.color.color_87807D),
                modifier = Modifier.clickable {
                    onCancel()
                })
        }
        // Both flags are checked on their own. If both are true, the tile panel and the empty
        // state are both drawn, with the panel above.
        if (viewModel.showMultiType.value) {
            MultiTypeView(text, viewModel, onMultiTypeItemClick)
        }
        // fillMaxSize takes the rest of the Column, so the illustration and tip sit centred in the
        // space under the search bar.
        if (viewModel.showEmpty.value) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ill_common_widget_empty),
                    contentDescription = "No Results",
                    modifier = Modifier
                        .size(100.dp),
                )
                Text(
                    text = stringResource(R.string.explore_search_empty_tips),
                    fontSize = 14.sp,
                    color = Color.LightGray,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
        }
    }
}

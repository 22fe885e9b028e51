/*
 * Renders a rounded card holding a header, a text field, a static row of three illustrated steps
 * joined by arrows, and a search button. The typed text lives in remembered state inside the
 * composable. Each edit is written back to that state, and clicking the button passes its current
 * value to the caller's onClick. Colors come from the palette returned by AppUtils.getBoxColors().
 * The step row has no click handling and only illustrates the flow.
 */
package app.sysinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util2.AppUtils
import com.bradalor.birth.R

/**
 * onClick receives the text exactly as typed, with no trimming or validation, so an empty string
 * reaches the caller when nothing was entered.
 */
@Composable
fun ProductTend(
    onClick: (String) -> Unit
) {
    // Only the palette's primaryText, secondaryText, inputBackground and accent fields are used:
    // for text, step labels, the field background and the button background.
    val colors = AppUtils.getBoxColors()
    
    // Text entered by the user, passed on when the search button is clicked
    val textFieldValueState = remember { mutableStateOf("") }
    
    // Modifier order matters here: the 19dp bottom padding comes before background, so it stays
    // outside the grey rounded card as spacing below it. The later 16dp paddings come after
    // background, so they sit inside the card around the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = (19).dp)
            .background(colorResource(id = R.color.color_F8F8F8), RoundedCornerShape((20).dp))
            .padding(horizontal = (16).dp)
            .padding(top = (16).dp, bottom = (16).dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header (icon + title)
        Row(modifier = Modifier) {
            // With a null contentDescription, accessibility services skip the icon. Padding comes
            // before size, so the icon keeps its full 18dp and the 8dp gap is added outside it.
            // FillBounds stretches the drawable to that square whatever its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.ic_product_tend),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = (8).dp)
                    .size((18).dp),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = stringResource(id = R.string.digit_product_tend),
                color = colors.primaryText,
                fontSize = 16.sp
            )
        }
        
        // Reading the state here subscribes this composable to it. Each keystroke written back in
        // onValueChange then triggers a recomposition that shows the new text. Without that
        // write-back the field would never change.
        val textFieldValue = textFieldValueState.value
        // requiredHeightIn(max = 90.dp) stops the field from growing past 90dp however much text
        // is entered. Transparent indicator colors hide the underline in both focused and
        // unfocused states, so only the 8dp rounded shape shows.
        TextField(
            value = textFieldValue,
            onValueChange = { textFieldValueState.value = it },
            modifier = Modifier
                .padding(top = (14).dp)
                .requiredHeightIn(max = (90).dp)
                .fillMaxWidth(),
            textStyle = TextStyle(color = colors.primaryText, fontSize = 12.sp),
            placeholder = {
                Text(
                    text = stringResource(R.string.hint_product_tend),
                    fontWeight = FontWeight.Normal,
                    color = colors.primaryText,
                    fontSize = 12.sp
                )
            },
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = colors.inputBackground,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
            shape = RoundedCornerShape((8).dp)
        )
        
        // Process steps, arranged horizontally with arrows between them
        Row(
            modifier = Modifier
                .padding(top = (12).dp)
                .align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Step 1 (Copy link)
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Padding is applied before size, so the 6dp gap is added beneath the icon and the
                // icon stays a full 26dp.
                Image(
                    painter = painterResource(id = R.drawable.ic_copy_link),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = (6).dp)
                        .size((26).dp)
                )
                Text(
                    text = "复制链接",
                    color = colors.secondaryText,
                    fontSize = 10.sp,
                )
            }
            // Process arrow
            Image(
                painter = painterResource(id = R.drawable.ic_process),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = (20).dp)
                    .size(width = (17).dp, height = (8).dp),
            )
            // Step 2 (Back app)
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Each arrow before a step column takes 20dp on both sides plus its own 17dp, 57dp
                // of width in all. The whole row is centred horizontally in the card by
                // align(Alignment.CenterHorizontally).
                Image(
                    painter = painterResource(id = R.drawable.ic_back_app),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = (6).dp)
                        .size((26).dp)
                )
                Text(
                    text = "返回App",
                    color = colors.secondaryText,
                    fontSize = 10.sp,
                )
            }
            // Process arrow
            Image(
                painter = painterResource(id = R.drawable.ic_process),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = (20).dp)
                    .size(width = (17).dp, height = (8).dp),
            )
            // Step 3 (Price Rank)
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The three columns share one layout: a 26dp icon over a 10sp label in the
                // secondary text color.
                Image(
                    painter = painterResource(id = R.drawable.ic_price_rank),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = (6).dp)
                        .size((26).dp)
                )
                // On the button below, clip comes before background, so the accent fill gets
                // rounded corners. clickable comes before the 27dp by 6dp inner padding, so that
                // padding counts toward the touch area. The click lambda reads
                // textFieldValueState.value when it fires, so it sends the latest text rather than
                // a value captured at composition.
                Text(
                    text = "比价搜券",
                    color = colors.secondaryText,
                    fontSize = 10.sp,
                )
            }
        }
        
        // Search button
        Text(
            text = "比价搜索",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(colors.accent)
                .clickable(onClick = { 
                    onClick(textFieldValueState.value)
                })
                .padding(horizontal = 27.dp, vertical = 6.dp),
            color = Color.White
        )
    }
}

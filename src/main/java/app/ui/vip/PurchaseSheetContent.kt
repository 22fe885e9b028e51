/*
 * Renders one purchase product as a row with an optional billing-period label, an 8 dp spacer,
 * then the product name and formatted amount; a null product shows a dash instead.
 */
package app.ui.vip

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.purchase.product.PurchaseProduct
import theme.BoxTheme
import com.bradalor.birth.R

@Composable
internal fun PurchaseSheetContent(item: PurchaseProduct?) {
    if (item == null) {
        Text("-")
    } else {
        Row {
            // Billing period label; the first period has no label
            val string: String = when (item.period.ordinal) {
                0 -> ""
                1 -> stringResource(R.string.text_vip_every_monthly)
                2 -> stringResource(R.string.text_vip_every_seasonly)
                3 -> stringResource(R.string.text_vip_every_week)
                4 -> stringResource(R.string.text_vip_every_year)
                else -> throw NoWhenBranchMatchedException()
            }
            // For ordinal 0 the empty string skips both the label and its spacer, so the name
            // starts the row.
            if (!string.isBlank()) {
                Text(
                    string,
                    style = TextStyle(color = BoxTheme.colors.text1, fontSize = 16.sp)
                )
                Spacer(Modifier.width(8.dp))
            }
            // Name and amount are joined with no separator between them.
            Text(
                "${item.name}${item.formatAmount()}",
                style = TextStyle(color = BoxTheme.colors.text2, fontSize = 16.sp, lineHeight = 22.sp)
            )
        }
    }
}

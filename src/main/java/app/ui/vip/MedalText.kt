package app.ui.vip

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R

/** One social-proof medal: a bold [title] over a small [subtitle], centred (agreement screen and VIP pages). */
@Composable
fun MedalText(title: String, subtitle: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, style = TextStyle(color = colorResource(R.color.gallery_title), fontSize = 16.sp, fontWeight = FontWeight.Bold))
        Text(subtitle, style = TextStyle(color = colorResource(R.color.gallery_title), fontSize = 11.sp))
    }
}

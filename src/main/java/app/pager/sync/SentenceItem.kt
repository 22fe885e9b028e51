/*
 * Renders one sentence card in Compose as a white, padded column. The column shows the sentence at
 * the start edge, a cropped remote image of fixed height, a centered translation, and a source
 * caption between two line drawings. The three text colors come from AppUtils.getBoxColors(),
 * which is called each time a text line is built. The card holds no state beyond the four
 * constructor strings, so the same inputs always produce the same layout.
 */
package app.pager.sync

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.util2.AppUtils
import com.bradalor.birth.R

class SentenceItem(
  private val sentence: String,
  private val imageUrl: String,
  private val translation: String,
  private val source: String
) {
  @Composable
  fun Content() {
    Column(
      modifier = Modifier
        .background(Color.White)
        .padding(horizontal = 10.dp, vertical = 15.dp)
      ,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Text(
        modifier = Modifier
          .padding(start = 5.dp, bottom = 10.dp)
          .align(Alignment.Start),
        text = sentence,
        fontSize = 12.sp,
        color = AppUtils.getBoxColors().title,
      )
      // Coil loads imageUrl asynchronously. Full width with a fixed 155 dp height and
      // ContentScale.Crop makes the image cover the box and trims the overflow, so every card
      // keeps the same image height whatever the source aspect ratio.
      AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier
          .padding(bottom = 15.dp)
          .fillMaxWidth()
          .height(155.dp),
        contentScale = ContentScale.Crop
      )
      // The two padding calls stack: bottom 30 dp, then 20 dp on each side. The translation
      // therefore sits 30 dp in from the edges in total, adding the column's own 10 dp horizontal
      // padding.
      Text(
        modifier = Modifier
          .padding(bottom = 30.dp)
          .padding(horizontal = 20.dp),
        text = translation,
        color = AppUtils.getBoxColors().subtitle,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
      )
      // The caption sits between the left and right line drawings, centered vertically. The
      // drawings are decorative, so they have no content description.
      Row(verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(R.drawable.ic_line_left), contentDescription = null)
        Text(
          modifier = Modifier.padding(horizontal = 5.dp),
          color = AppUtils.getBoxColors().caption,
          text = source,
          fontSize = 10.sp
        )
        Image(painterResource(R.drawable.ic_line_right), contentDescription = null)
      }
    }
  }
}

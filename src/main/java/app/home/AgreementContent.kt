/*
 * Builds the agreement screen as a Compose layout drawn over a full-size illustrated background.
 * The first user guide item supplies both the preview asset and the two heading strings. Two medal
 * entries sit side by side beneath the headings. A next button at the bottom receives the
 * activity's agreedState together with a cached action. The class holds only the owning activity,
 * so the button's agreement flag and its action both come from that activity.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.guide.UserGuideItem
import app.guide.rememberAssetVideoViewState
import app.ui.vip.MedalText
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity

/**
 * Wraps the activity so its screen can be called like a composable function; it keeps no other
 * state.
 */
internal class AgreementContent(private val activity: AgreementActivity) {
    @Composable
    operator fun invoke() {
        // Layers three children in a full-screen Box. First, the first guide item's preview asset
        // is passed to rememberAssetVideoViewState. Next comes a solid-colour background under an
        // image stretched with FillBounds. Last is a bottom-centred column holding the guide
        // titles, the medals and the button. The button's action is remembered per activity, so
        // recomposition reuses one AgreementActivityAction. That action has caseId 1, so it runs
        // the initialization and navigation branch rather than only setting the agreed flag.
        Box(modifier = Modifier.fillMaxSize(), content = {
            rememberAssetVideoViewState((UserGuideItem.ITEMS.elementAt(0) as UserGuideItem).previewAsset)
            Box(modifier = Modifier.fillMaxSize().background(Color(0xFFFFF7EFL)), content = {
                Image(painterResource(R.drawable.ill_agreement_bg), null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
            })
            Column(modifier = Modifier.align(Alignment.BottomCenter), horizontalAlignment = Alignment.CenterHorizontally, content = {
                Text(stringResource((UserGuideItem.ITEMS.elementAt(0) as UserGuideItem).titleRes), style = TextStyle(color = colorResource(R.color.gallery_title), fontSize = 24.sp, fontWeight = FontWeight(520)))
                Text(stringResource((UserGuideItem.ITEMS.elementAt(0) as UserGuideItem).subtitleRes), style = TextStyle(color = colorResource(R.color.gallery_title), fontSize = 32.sp, fontWeight = FontWeight(520)))
                Row(modifier = Modifier.padding(vertical = 24.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, content = {
                    MedalText(stringResource(R.string.medal_title_2), stringResource(R.string.medal_subtitle_2))
                    // Spacing between the two medal entries
                    Spacer(Modifier.width(15.dp))
                    MedalText(stringResource(R.string.medal_title_3), stringResource(R.string.medal_subtitle_3))
                })
                AgreementNextButton(activity.agreedState, remember(activity) { AgreementActivityAction(activity, 1) })
                Spacer(Modifier.height(16.dp))
            })
        })
    }
}

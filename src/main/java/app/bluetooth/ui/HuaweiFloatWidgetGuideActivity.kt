package app.bluetooth.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R

/**
 * The guide the options dialog's banner opens: how to add the app's floating widget on a Huawei
 * (HarmonyOS / EMUI) launcher, shown with the Huawei add-widget tutorial picture.
 */
class HuaweiFloatWidgetGuideActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .verticalScroll(rememberScrollState())
                    .padding(20.dp)
            ) {
                Box(Modifier.fillMaxWidth()) {
                    Image(
                        painterResource(R.drawable.ic_dialog_close_with_bg),
                        null,
                        Modifier
                            .size(24.dp)
                            .align(Alignment.CenterEnd)
                            .clickable { finish() }
                    )
                }
                Spacer(Modifier.height(12.dp))
                Text("华为添加教程", color = colorResource(R.color.dark_brown), fontSize = 18.sp)
                Spacer(Modifier.height(20.dp))
                Image(
                    painterResource(R.drawable.ill_widget_add_tutorial_huawei),
                    null,
                    Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}

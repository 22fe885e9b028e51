/*
 * Centers the view model's MBTI selector in a full-width box and passes it the four stored
 * letters. Each change callback writes the new letter back to the same state it was read from, so
 * the selector shows the last choice after recomposition.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun MbtiSettingContent(viewModel: MBTISettingHandler) {
    Box(modifier = Modifier.fillMaxWidth()) {
        viewModel.MBTISelector(
            modifier = Modifier.align(Alignment.Center),
            ei = viewModel.firstLetter.value,
            ns = viewModel.secondLetter.value,
            ft = viewModel.thirdLetter.value,
            jp = viewModel.fourthLetter.value,
            onEIChanged = { viewModel.firstLetter.value = it },
            onNSChangedL = { viewModel.secondLetter.value = it },
            onFTChanged = { viewModel.thirdLetter.value = it },
            onJPChanged = { viewModel.fourthLetter.value = it }
        )
    }
}

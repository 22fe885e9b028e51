package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun MbtiSettingContent(viewModel: MBTISettingHandler) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // The letters are read from state, so every change recomposes the selector, and each
        // change lambda writes only its own letter.
        viewModel.MBTISelector(
            modifier = Modifier.align(Alignment.Center),
            firstLetter = viewModel.firstLetter.value,
            secondLetter = viewModel.secondLetter.value,
            thirdLetter = viewModel.thirdLetter.value,
            fourthLetter = viewModel.fourthLetter.value,
            onFirstLetterChange = { viewModel.firstLetter.value = it },
            onSecondLetterChange = { viewModel.secondLetter.value = it },
            onThirdLetterChange = { viewModel.thirdLetter.value = it },
            onFourthLetterChange = { viewModel.fourthLetter.value = it }
        )
    }
}

package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Setting rows in the forms the share-music settings call them; they are rows of
// BluetoothSettingItems.

/** A row with [value] and an arrow after the title. */
@Composable
fun TextSettingItem(modifier: Modifier = Modifier, leadingItemRes: Int, title: String, value: String) {
    BluetoothSettingItems.actionItem(modifier, leadingItemRes, title, value)
}

/** A row with an arrow that runs [onClick] when tapped. */
@Composable
fun NodeFragmentManager(modifier: Modifier = Modifier, leadingItemRes: Int, title: String, onClick: () -> Unit) {
    BluetoothSettingItems.actionItem(modifier.clickable(onClick = onClick), leadingItemRes, title, "")
}

/**
 * A row with a switch showing [isChecked] and, below the title, [checkedDesc] or [uncheckedDesc];
 * the row's [modifier] carries the click that changes the state.
 */
@Composable
fun SwitchSettingItem(
    modifier: Modifier = Modifier,
    leadingItemRes: Int,
    title: String,
    uncheckedDesc: String,
    checkedDesc: String,
    isChecked: Boolean
) {
    BluetoothSettingItems.SwitchSettingItem(
        modifier, leadingItemRes, title,
        desc = if (isChecked) checkedDesc else uncheckedDesc,
        toggle = { _, _ -> },
        hasValue = isChecked
    )
}

/*
 * Compose UI for renaming a theme icon item and choosing its icon, with a searchable application
 * list below the header. ThemeReplaceScreen owns the edited name (a TextFieldValue) and icon
 * state, both seeded from the item, and hands them to ApplicationEditTop and ApplicationSelector.
 * ApplicationEditTop shows the icon with inline renaming, and ApplicationSelector copies a tapped
 * application's name into the shared name state. Confirming in the title bar passes a copy of the
 * item carrying the edited name and icon path to onFinishClick. After the list first loads, it is
 * scrolled once to the first application flagged as selected.
 */
@file:JvmName("ThemeReplaceIconScreenKt")

package app.pridero.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.selector.AppSelectorState
import app.selector.SearchBar
import app.selector.rememberApplicationSelectorState as rememberAppSelectorState
import com.bradalor.birth.R
import image.RemoteImage
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlinx.coroutines.launch
import theme.BoxTheme
import app.desktop.theme.ThemeInstallViewModel
import app.ui.base.actionButton as TitleBar

/**
 * Header with the current icon, an editable label and a restore-default button; it writes only to
 * the name and icon states passed in, so the caller sees every edit at once.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
@JvmName("ReplaceIconItem")
fun ApplicationEditTop(
  item: ThemeInstallIconItem,
  keyboardController: SoftwareKeyboardController?,
  name: MutableState<TextFieldValue>,
  icon:MutableState<Any?>
) {
  // Switches the label between a read-only Text and a BasicTextField; plain remember, so it resets
  // to false when this composable leaves the composition.
  val isNameEditing = remember {
    mutableStateOf(false)
  }

  val focusRequester = remember {
    FocusRequester()
  }
  
  val context=LocalContext.current
  val scope= rememberCoroutineScope()
  // Local copy of the icon that RemoteImage reads.
  val iconData= remember {
    mutableStateOf<Any?>(null)
  }
  
  // Runs after composition whenever item or icon.value changes, so the shown image follows the
  // icon state one frame later.
  LaunchedEffect(key1 = item, key2 = icon.value){
    iconData.value=icon.value
  }

  Box {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
      Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
          modifier = Modifier
            .width(75.dp)
            .height(75.dp),
          contentAlignment = Alignment.Center
        ) {
          RemoteImage(
            model = iconData.value,
            modifier = Modifier
              .width(70.dp)
              .padding(top = 5.dp, end = 5.dp)
              .aspectRatio(1f)
              .padding(12.dp),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop
          )

          // Edit badge in the icon's top-right corner; tapping it sets the icon to null, the same
          // write the restore button makes.
          Box(modifier = Modifier
            .align(
              Alignment.TopEnd
            )
            .clickable {
              icon.value=null
            }
            .padding(bottom = 5.dp, end = 5.dp)) {
            Image(
              painter = painterResource(id = R.drawable.ic_theme_install_edit_image),
              contentDescription = "edit"
            )
          }
        }

        Spacer(modifier = Modifier.height(5.dp))

        Row(
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally)
        ) {

          // Only one of the field or the Text is in the layout, so focusRequester is attached only
          // while editing.
          if (isNameEditing.value) {
            BasicTextField(
              value = name.value,
              onValueChange = {
                name.value = it
              },
              textStyle = TextStyle(
                color = Color(0xFF000000),
                fontSize = 11.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
              ),
              modifier = Modifier
                .width(IntrinsicSize.Min)
                .widthIn(max = 200.dp)
                .defaultMinSize(0.dp, 0.dp)
                .focusable()
                .focusRequester(focusRequester)
                .onFocusChanged {
                  // Focus comes from the requestFocus call in the edit button's click handler; the
                  // keyboard is shown here, once the field really holds focus.
                  if (it.isFocused) {
                    keyboardController?.show()
                  }
                },
              keyboardActions = KeyboardActions(
                onDone = {
                  keyboardController?.hide()
                  if (name.value.text.isEmpty()) {
                    // An emptied name falls back to the item's original name with the caret at the
                    // end, e.g. "Mail" gets TextRange(4); non-empty text is kept as typed.
                    name.value = TextFieldValue(item.name, selection = TextRange(item.name.length))
                  }
                  isNameEditing.value = false
                }
              ),
              singleLine = true,
              maxLines = 1
            )
          } else {
            // Long names are cut to one line at 200dp with an ellipsis.
            Text(
              name.value.text, modifier = Modifier
                .padding(0.dp)
                .widthIn(max = 200.dp)
                .wrapContentWidth(),
              overflow = TextOverflow.Ellipsis,
              maxLines = 1,
              style = TextStyle(
                color = Color(0xFF000000),
                fontSize = 11.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
              )
            )
          }

          Image(
            painter = painterResource(id = R.drawable.ic_theme_install_edit_text),
            contentDescription = "edit",
            modifier = Modifier
              .height(18.dp)
              .width(18.dp)
              .clickable {
                // Enters edit mode and puts the caret after the last character so typing appends.
                isNameEditing.value = true
                name.value = name.value.copy(selection = TextRange(name.value.text.length))
                scope.launch {
                  // Waits for that frame: a launch alone runs before it, while the field is absent.
                  withFrameNanos { }
                  // Runs only once the field exists; its focus listener then shows the keyboard.
                  focusRequester.requestFocus()
                }
              }
          )

        }
      }
    }

    // Restore button pinned to the right edge over the centered header; it clears the icon state
    // to null.
    Box(
      modifier = Modifier
        .align(Alignment.CenterEnd)
        .padding(end = 20.dp)
        .clickable {
          icon.value = null
        }
    ) {
      Text(
        text = stringResource(id = R.string.theme_replace_icon_page_restore_default_icon),
        modifier = Modifier
          .border(1.dp, color = Color(0xFFBCB8B6), shape = RoundedCornerShape(50.dp))
          .padding(horizontal = 12.dp, vertical = 7.dp),
        textAlign = TextAlign.Center,
        style = TextStyle(
          color = Color(0xFFBCB8B6),
          fontSize = 11.sp,
          fontWeight = FontWeight(500),
        )
      )
    }
  }
}

/**
 * One 48dp row: icon, name taking the remaining width, and a check mark when the entry is flagged
 * selected.
 */
@Composable
fun ApplicationItem(modifier: Modifier, data: ApplicationData) {
  Row(
    modifier = modifier
      .fillMaxWidth()
      .height(48.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    RemoteImage(model = data.icon, modifier = Modifier.size(48.dp))
    Spacer(modifier = Modifier.width(20.dp))
    Text(
      text = data.name,
      modifier = Modifier.weight(1f),
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = TextStyle(
        color = BoxTheme.colors.text,
        fontSize = 16.sp
      )
    )
    // The check mark reflects data.isSelected only; tapping a row elsewhere in this file does not
    // change that flag.
    if (data.isSelected) {
      Image(
        painter = painterResource(R.drawable.ic_theme_install_icon_check),
        contentDescription = "",
        modifier = Modifier.size(20.dp)
      )
    }
  }
}

/**
 * Search bar over either a status message or the application list, all driven by the selector
 * state.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ApplicationSelector(
  selector: AppSelectorState,
  keyboardController: SoftwareKeyboardController?,
  name: MutableState<TextFieldValue>
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .fillMaxHeight()
      .padding(horizontal = 20.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {

    // The query lives in the selector; updateQuery is expected to refresh allApps, which this
    // composable only reads.
    SearchBar(
      keyword = selector.getQuery(),
      onChanged = selector::updateQuery
    )

    Spacer(modifier = Modifier.height(2.dp))

    // Read on every recomposition, so a changed list or loading flag picks the branch again.
    val apps = selector.allApps.value
    // Empty list cases, in order: still loading shows the loading tip; empty query shows the
    // general empty message; otherwise a not-found illustration with the query in its text.
    if (apps.isEmpty()) {
      Box(modifier = Modifier.fillMaxSize()) {
        if (selector.loading.value) {
          Text(
            text = stringResource(id = R.string.webview_loading_tip),
            modifier = Modifier.align(Alignment.Center)
          )
        } else {
          if (selector.getQuery().isEmpty()) {
            Text(
              text = stringResource(id = R.string.application_selector_empty_message),
              modifier = Modifier.align(Alignment.Center)
            )
          } else {
            // Bottom padding of 150dp lifts the not-found block above the true center.
            Column(
              modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = 150.dp),
              horizontalAlignment = Alignment.CenterHorizontally
            ) {
              Image(
                painter = painterResource(id = R.drawable.ill_application_search_not_found),
                contentDescription = "image"
              )
              Spacer(modifier = Modifier.height(20.dp))
              Text(
                text = stringResource(
                  R.string.application_selector_search_empty_message,
                  selector.getQuery()
                ),
                style = TextStyle(
                  color = BoxTheme.colors.textSecondary,
                  fontSize = 14.sp
                )
              )
            }
          }
        }
      }
    } else {
      // Shares selector.listState so the screen can scroll it to the selected entry.
      LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = selector.listState,
        contentPadding = PaddingValues(vertical = 18.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp)
      ) {
        items(apps) { app ->
          ApplicationItem(
            modifier = Modifier.clickable {
              keyboardController?.hide()
              // Tapping an application only replaces the label with its name, caret at the end;
              // the icon state and selection flags stay as they were.
              name.value = TextFieldValue(app.name, selection = TextRange(app.name.length))
            },
            data = app
          )
        }
      }
    }
  }
}

/**
 * Screen entry point: creates the selector and the shared edit states, then stacks title bar,
 * header and selector.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ThemeReplaceScreen(
  viewModel: ThemeInstallViewModel,
  item: ThemeInstallIconItem,
  onFinishClick: (ThemeInstallIconItem) -> Unit
) {

  rememberCoroutineScope()

  val selector = rememberAppSelectorState()

  // Set once the list has been brought to the selected application.
  val scrolledToSelected = rememberSaveable {
    mutableStateOf(false)
  }

  // Guarded by the saveable flag so the jump happens once, even across recreation; the effect is
  // keyed on list size.
  if (selector.allApps.value.size > 0 && !scrolledToSelected.value) {
    LaunchedEffect(selector.allApps.value.size) {
      // Picks the first selected entry; with none, index is -1 and no scroll happens.
      val index = selector.allApps.value.indexOfFirst { it.isSelected }
      if (index >= 0) {
        selector.listState.scrollToItem(index)
      }
      // Set even when nothing was selected, so later list changes never trigger a scroll.
      scrolledToSelected.value = true
    }
  }

  val context = LocalContext.current

  val keyboardController = LocalSoftwareKeyboardController.current

  // Seeded from item.name with the caret at the end; unkeyed remember, so a different item passed
  // later does not reset it.
  val name = remember {
    mutableStateOf(TextFieldValue(item.name, selection = TextRange(item.name.length)))
  }

  // Holds the item's image path at first; the header sets it to null for the default icon.
  val icon=remember {
    mutableStateOf<Any?>(item.imageFilePath)
  }

  Box(modifier = Modifier
    .fillMaxSize()
    .background(Color.White)) {

    Column {

      val backDispatcher = LocalOnBackPressedDispatcherOwner.current

      val title = stringResource(R.string.theme_replace_icon_page_title)

      // Back goes through the activity's back dispatcher; without an owner the tap does nothing.
      TitleBar(
        title = title,
        action = {
          Image(
            painter = painterResource(id = R.drawable.ic_theme_install_icon_check),
            contentDescription = null,
            modifier = Modifier.clickable {
              keyboardController?.hide()
              // A null icon, or any non-String value, becomes an empty imageFilePath; e.g. after
              // tapping restore, the copy carries "".
              onFinishClick(item.copy(name = name.value.text, imageFilePath = icon.value as? String ?: ""))
            }
          )
        },
        onBack = {
          backDispatcher?.onBackPressedDispatcher?.onBackPressed()
        }
      )

      Spacer(modifier = Modifier.height(15.dp))

      // Header and selector share the same name state, so a tapped application name shows in the
      // header at once.
      ApplicationEditTop(item, keyboardController, name,icon)

      Spacer(modifier = Modifier.height(15.dp))

      ApplicationSelector(selector,keyboardController, name)

    }
  }
}

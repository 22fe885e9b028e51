package app.ui.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import kotlinx.coroutines.CoroutineScope

/**
 * The compiled forms (the composer and change flags last) in which the decompiled InputDialogContent calls Compose's
 * colorResource, Material Text and LaunchedEffect through their file classes, a new node's Updater, and the
 * tree's BoxInput (its DialogInputField): Kotlin source can name neither those classes nor the compiled members. Each
 * composable runs through a composable lambda's compiled form, as in BackgroundOptionForms; the change flags are left
 * unknown, and Text takes the arguments that the default mask leaves given.
 */
internal object InputDialogForms {
    private val text: @Composable (String, Modifier, Color, TextUnit, TextAlign?) -> Unit =
        { text, modifier, color, size, align -> androidx.compose.material.Text(text, modifier, color, size, textAlign = align) }
    private val effect: @Composable (Any?, suspend CoroutineScope.() -> Unit) -> Unit =
        { key, block -> androidx.compose.runtime.LaunchedEffect(key, block) }
    private val input: @Composable (Modifier, Int, TextFieldValue, (TextFieldValue) -> Unit, String, KeyboardOptions) -> Unit =
        { modifier, maxLength, value, onValueChanged, hint, options -> BoxInput(modifier, maxLength, value, onValueChanged, hint, options) }

    fun colorResource(id: Int, composer: Composer, changed: Int): Color =
        Color(ComposeForms.colorResource(id, composer, changed).toULong())

    fun `Text--4IGK_g`(
        text: String, modifier: Modifier, color: Color, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        (this.text as ComposableLambda).invoke(text, modifier, color, fontSize, textAlign, composer, 0)
    }

    fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer, changed: Int) {
        (effect as ComposableLambda).invoke(key1, block, composer, 0)
    }

    /** Updater's constructor: an updater is its composer. */
    fun `constructor-impl`(composer: Composer): Composer = composer

    /** BoxInput: the grey field with its hint and weighted character count. */
    fun InputField(
        modifier: Modifier, maxLength: Int, value: TextFieldValue, onValueChanged: (TextFieldValue) -> Unit, hint: String,
        keyboardOptions: KeyboardOptions, composer: Composer, changed: Int,
    ) {
        (input as ComposableLambda).invoke(modifier, maxLength, value, onValueChanged, hint, keyboardOptions, composer, 0)
    }
}

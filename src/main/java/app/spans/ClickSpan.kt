package app.spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickSpan(val clickListener: (View) -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickListener(widget)
    }
    /**
     * Skipping super keeps the text's own colour and leaves it without an underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        // Пустой метод чтобы не имел вид ссылки
    }
}

/*
 * Colors a span of TextView text with the given link color and, when the span is tapped, passes
 * its text to the listener's onHashTagClicked. Construction fails unless a listener is supplied.
 */
package app.media

import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class ClickableTextSpan(private val linkColor: Int, private val clickListener: SpanClickListener?) :
    ClickableSpan() {
    /**
     * Rejecting a null listener here lets onClick use clickListener!! without a null failure at
     * tap time.
     */
    init {
        if (clickListener == null) {
            throw RuntimeException("constructor, click listener not specified. Are you sure you need to use this class?")
        }
    }

    override fun onClick(widget: View) {
        val tv = widget as TextView
        val s = tv.text
        val spanned = s as Spanned
        // The span's own bounds are looked up on each click, so the reported text follows the
        // span's current position.
        val start = spanned.getSpanStart(this)
        val end = spanned.getSpanEnd(this)
        // The first character of the span is skipped
        clickListener!!.onHashTagClicked(s.subSequence(start + 1, end).toString())
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = linkColor
    }
}

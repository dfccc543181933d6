/*
 * Clickable span for ReadMoreTextView. A tap flips the view's readMore flag and redraws its text,
 * and the span is drawn in the view's clickable-text color.
 */
package app.media;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalrovik.gs2.helper.ReadMoreTextView;

public final class ReadMoreSpan extends ClickableSpan {
 public final ReadMoreTextView view;
    public ReadMoreSpan(final ReadMoreTextView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onClick( View widget) {
        if(!view.readMore) view.readMore = true;
        else view.readMore=false;
     view.refreshText();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // super is not called, so this span sets only the color and applies no underline.
        ds.setColor(this.view.colorClickableText);
    }
}

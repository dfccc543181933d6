package com.dalrovik.gs2.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dalrovik.gs2.R;

/**
 * A post description that can be shown collapsed to a few lines (readMore) or whole.
 */
public final class ReadMoreTextView extends AppCompatTextView {
    public boolean readMore;
    public int colorClickableText;

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.colorClickableText = ContextCompat.getColor(context, R.color.hashtag);
    }

    public final void refreshText() {
        setMaxLines(readMore ? 4 : Integer.MAX_VALUE);
    }
}

// Stand-in for the hashtag helper library (com.github.danylovolokh:hashtag-helper, not served
// here): marks every #tag of a TextView with a clickable span (app.media.ClickableTextSpan, the
// app's copy of the library's span), again whenever the text changes; a click gives the tag,
// without its '#', to the listener. A tag is '#' and the letters, digits and additional
// characters that follow it.
package com.volokh.danylo.hashtaghelper;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.media.ClickableTextSpan;
import app.media.SpanClickListener;

/**
 * Removes and re-adds the ClickableTextSpan marks after each text change, and getAllHashTags reads
 * the tags back from those spans, so handle must be called before getAllHashTags, whose textView
 * is null until then.
 */
public final class HashTagHelper implements SpanClickListener {
    private final int color;
    private final OnHashTagClickListener listener;
    private final String additionalChars;
    private TextView textView;

    private HashTagHelper(int color, OnHashTagClickListener listener, char[] additionalChars) {
        this.color = color;
        this.listener = listener;
        this.additionalChars = additionalChars == null ? "" : new String(additionalChars);
    }

    public interface OnHashTagClickListener {
        void onHashTagClicked(String hashTag);
    }

    public static final class Creator {
        private Creator() {
        }

        public static HashTagHelper create(int color, OnHashTagClickListener listener, char... additionalHashTagChars) {
            return new HashTagHelper(color, listener, additionalHashTagChars);
        }
    }

    public void handle(TextView view) {
        textView = view;
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                markTags();
            }
        });
        view.setText(view.getText(), TextView.BufferType.SPANNABLE);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(Color.TRANSPARENT);
        markTags();
    }

    @Override
    public void onHashTagClicked(String hashTag) {
        listener.onHashTagClicked(hashTag);
    }

    /** The tags in the text now, without '#', each once. */
    public List<String> getAllHashTags() {
        Spanned text = (Spanned) textView.getText();
        Set<String> tags = new LinkedHashSet<>();
        for (ClickableTextSpan span : text.getSpans(0, text.length(), ClickableTextSpan.class)) {
            tags.add(text.subSequence(text.getSpanStart(span) + 1, text.getSpanEnd(span)).toString());
        }
        return new ArrayList<>(tags);
    }

    private void markTags() {
        if (!(textView.getText() instanceof Spannable)) return;
        Spannable text = (Spannable) textView.getText();
        for (ClickableTextSpan span : text.getSpans(0, text.length(), ClickableTextSpan.class)) text.removeSpan(span);
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != '#') continue;
            int end = i + 1;
            while (end < text.length() && (Character.isLetterOrDigit(text.charAt(end)) || additionalChars.indexOf(text.charAt(end)) >= 0)) end++;
            if (end > i + 1) text.setSpan(new ClickableTextSpan(color, this), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = end - 1;
        }
    }
}

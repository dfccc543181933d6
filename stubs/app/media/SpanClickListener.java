// Stand-in for the hashtag helper library's span click listener (com.github.danylovolokh:
// hashtag-helper, not served here; its ClickableForegroundColorSpan.OnHashTagClickListener),
// under the name that app.media.ClickableTextSpan, the app's copy of that span, gives it.
package app.media;

public interface SpanClickListener {
    void onHashTagClicked(String hashTag);
}

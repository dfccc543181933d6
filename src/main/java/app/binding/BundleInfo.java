package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrovik.gs2.R;

/**
 * Holds the views of one of the small layouts the dialogs and rows share this class for; variant
 * tells which. Report-problem dialog (inflate): layout is the problem EditText, submitButton the
 * submit Button, $id the ProgressBar shown while the report is sent, label the text above the
 * field. City search dialog: $id is the search EditText, layout the result ListView, label the
 * results heading, submitButton the search action. Notification row (variant 8): iconView,
 * container, avatar, timeText and messageText.
 */
public final class BundleInfo {
    public final View root;
    public final View $id;
    public final View layout;
    public final View label;
    public final View submitButton;
    public final View iconView;
    public final ConstraintLayout container;
    public final View avatar;
    public final View timeText;
    public final View messageText;
    public final int variant;

    public BundleInfo(View root, View $id, View layout, View label, View submitButton, int variant) {
        this.root = root;
        this.$id = $id;
        this.layout = layout;
        this.label = label;
        this.submitButton = submitButton;
        this.iconView = null;
        this.container = null;
        this.avatar = null;
        this.timeText = null;
        this.messageText = null;
        this.variant = variant;
    }

    public BundleInfo(ConstraintLayout root, View iconView, ConstraintLayout container, View avatar, View timeText, View messageText, int variant) {
        this.root = root;
        this.$id = null;
        this.layout = null;
        this.label = null;
        this.submitButton = null;
        this.iconView = iconView;
        this.container = container;
        this.avatar = avatar;
        this.timeText = timeText;
        this.messageText = messageText;
        this.variant = variant;
    }

    /** The report-problem dialog. */
    public static BundleInfo inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_order, null, false);
        return new BundleInfo(view, view.findViewById(R.id.progress), view.findViewById(R.id.mpaDetailsEdittext),
                view.findViewById(R.id.label), view.findViewById(R.id.orderButton), 0);
    }

    public final View getRoot() {
        return this.root;
    }
}

/*
 * Routes clicks on profile screen controls to one of seven actions, chosen by an integer type
 * fixed at construction. The actions open the avatar preview, open messages, toggle follow, show
 * an edit-profile dialog, pick an image, and list following or followers. Every branch reads its
 * data from the UserProfile activity, and the navigation branches pass profileUserId or avatarUrl
 * as Intent extras. The edit dialog fills a fresh FormBinding from activity fields and then
 * attaches the other listeners in this package to its views, so those listeners share that
 * activity and that binding.
 */
package app.callbacks3;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.layout.FormBinding;
import app.layout.UserProfileBinding;
import com.dalrovik.gs2.activities.FollowersActivity;
import com.dalrovik.gs2.activities.Messages;
import com.dalrovik.gs2.activities.PreviewImageActivity;
import com.dalrovik.gs2.activities.UserProfile;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileActionClickListener implements View.OnClickListener {

    /**
     * 0 is preview, 1 messages, 2 follow, 3 edit, 4 image pick and 5 following; any other value
     * opens the followers list.
     */
    public final int type;
    public final UserProfile activity;

    public ProfileActionClickListener(UserProfile activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        final UserProfile activity = this.activity;
        switch (type) {
            case 0:
                int previewMode = UserProfile.DEFAULT_MODE;
                // Throws NullPointerException if no activity was given, before any Intent is
                // built.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, PreviewImageActivity.class);
                intent.putExtra("url", activity.avatarUrl);
                activity.startActivity(intent);
                return;
            case 1:
                int messagesMode = UserProfile.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent messagesIntent = new Intent(activity, Messages.class);
                messagesIntent.putExtra("uid", activity.profileUserId);
                activity.startActivity(messagesIntent);
                return;
            case 2:
                int followMode = UserProfile.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                UserProfileBinding userProfileBinding = activity.binding;
                if (userProfileBinding != null) {
                    // A value of 0 is View.VISIBLE, so the progress bar shows before toggleFollow
                    // is called.
                    userProfileBinding.progressBar.setVisibility(0);

                    UserProfileBinding userProfileBinding2 = activity.binding;
                    if (userProfileBinding2 != null) {
                        View followButton = userProfileBinding2.followButton;
                        Object tag = followButton.getTag();
                        String str = "NotLike";
                        // A "NotLike" tag sends "follow"; any other tag, null included, sends
                        // "unfollow".
                        if (Intrinsics.areEqual(tag, str)) {
                            str = "follow";
                        } else {
                            str = "unfollow";
                        }
                        activity.toggleFollow(str);
                        return;
                    }
                    // This call always throws, so the throw null after it is never reached and
                    // only ends the branch under Java's flow rules.
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bind");
                throw null;
            case 3:
                int editMode = UserProfile.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // The no-title black theme gives a dialog with no title bar.
                    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
                    final FormBinding bin = FormBinding.inflate(LayoutInflater.from(activity));
                    TextView editText = bin.title;
                    try {
                        dialog.setContentView(bin.root);
                        // Touching outside the dialog does not close it.
                        dialog.setCanceledOnTouchOutside(false);
                        ((EditText) bin.optionOne).setText(activity.profileName);
                        ((EditText) bin.optionTwo).setText(activity.fullName);
                        // The email is written only when it is not empty; otherwise the avatar
                        // TextView keeps the text it was inflated with.
                        if (!Intrinsics.areEqual(activity.emailAddress, "")) {
                            ((TextView) bin.avatar).setText(activity.emailAddress);
                        }
                        editText.setText(activity.bioText);
                        ((EditText) bin.optionThree).setText(activity.websiteUrl);
                        ((EditText) bin.primary).setText(activity.phoneNumber);
                        ((EditText) bin.extra).setText(activity.coverUrl);
                        // Only the value 1 shows "Public" and checked; any other value, for
                        // example 0, shows "Private" and unchecked.
                        if (activity.pageIndex == 1) {
                            ((Switch) bin.secondaryAction).setText("Public");
                            ((Switch) bin.secondaryAction).setChecked(true);
                        } else {
                            ((Switch) bin.secondaryAction).setText("Private");
                            ((Switch) bin.secondaryAction).setChecked(false);
                        }
                        // Both switches are set before their PrivacySwitchListener instances are
                        // attached, so this prefill does not call back into the activity.
                        if (activity.retryCount == 1) {
                            ((Switch) bin.detail).setText("Public");
                            ((Switch) bin.detail).setChecked(true);
                        } else {
                            ((Switch) bin.detail).setText("Private");
                            ((Switch) bin.detail).setChecked(false);
                        }
                        ((Switch) bin.secondaryAction).setChecked(activity.pageIndex == 1);
                        ((Switch) bin.detail).setChecked(activity.retryCount == 1);
                        ((Switch) bin.secondaryAction).setOnCheckedChangeListener(new PrivacySwitchListener(0, activity, bin));
                        ((Switch) bin.detail).setOnCheckedChangeListener(new PrivacySwitchListener(1, activity, bin));
                        ((Button) bin.actionButton).setOnClickListener(new DialogDismissClickListener(dialog, 1));
                        ((TextView) bin.avatar).setOnClickListener(new EditDialogClickListener(0, activity, bin));
                        // The avatar TextView gets EditDialogClickListener type 0 and the title
                        // TextView gets type 1, and both share this binding.
                        editText.setOnClickListener(new EditDialogClickListener(1, activity, bin));
                        ((Button) bin.optionSix).setOnClickListener(new ActionClickListener(bin, activity, dialog, 2));
                        // The dialog is shown only after every view is filled and wired, so the
                        // listeners are in place on first display.
                        dialog.show();
                        return;
                    } catch (Exception e) {
                        // A failure while filling the form or attaching listeners is printed, and
                        // the dialog is not shown.
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    // This handler catches failures in building the Dialog or inflating the
                    // binding, which happen outside the inner try.
                    e.printStackTrace();
                    return;
                }
            case 4:
                int pickMode = UserProfile.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any result other than 0 (PERMISSION_GRANTED) requests the permission with
                // request code 1 and returns without opening the picker.
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
                    activity.requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    return;
                }
                Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
                pickIntent.setType("image/*");
                // The chosen image reaches the activity under request code 100.
                activity.startActivityForResult(pickIntent, 100);
                return;
            case 5:
                int followingMode = UserProfile.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent followingIntent = new Intent(activity, FollowersActivity.class);
                followingIntent.putExtra("uid", activity.profileUserId);
                // The "type" extra tells FollowersActivity whether to list following or followers,
                // so the same activity serves both this branch and the default branch.
                followingIntent.putExtra("type", "Following");
                activity.startActivity(followingIntent);
                return;
            default:
                int followersMode = UserProfile.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent followersIntent = new Intent(activity, FollowersActivity.class);
                followersIntent.putExtra("uid", activity.profileUserId);
                followersIntent.putExtra("type", "Followers");
                activity.startActivity(followersIntent);
                return;
        }

    }
}

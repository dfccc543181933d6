/*
 * Click handler for the new-post screen, where kind picks the action: pick an image, pick a video,
 * submit the post, close the screen, or clear the chosen media. Submitting sends the caption, the
 * media Uri, the post type and a generated file name to PostUploader. It then shows a rewarded ad
 * for videos or an interstitial ad for images, when one has loaded, and closes the screen. Which
 * upload branch runs depends on activity.postType. The default kind resets that type to "text".
 */
package app.callbacks3;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalrovik.gs2.activities.NewPost;

import java.util.UUID;

import app.callbacks.ErrorListener;
import kotlin.jvm.internal.Intrinsics;
import app.layout.CardLayoutBinding;
import app.media.PostUploader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import androidx.core.content.ContextCompat;

public final class NewPostClickListener implements View.OnClickListener {
	/**
	 * 0 picks an image, 1 picks a video, 2 submits, 3 closes, and any other value drops the
	 * selected media.
	 */
	public final int kind;
	public final NewPost activity;

	public NewPostClickListener(NewPost newPost, int i) {
		this.kind = i;
		this.activity = newPost;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				// Below API 33, a permission not granted is only requested, with code 1; the
				// picker does not open, so the user must tap again.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
				} else {
					// The picked image comes back through the activity's result handling under
					// imageRequestCode.
					Intent intent = new Intent("android.intent.action.GET_CONTENT");
					intent.setType("image/*");
					activity.startActivityForResult(intent, activity.imageRequestCode);
				}
				break;
			}
			case 1: {
				// The video picker follows the same permission rule as the image picker, but its
				// result returns under videoRequestCode.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
				} else {
					Intent intent = new Intent("android.intent.action.GET_CONTENT");
					intent.setType("video/*");
					activity.startActivityForResult(intent, activity.videoRequestCode);
				}
				break;
			}
			case 2: {
				try {
					// A null postType makes the string switch throw a NullPointerException. The
					// catch below handles it, and the screen stays open.
					switch (activity.postType) {
						case "Video": {
							// The file name joins a random UUID to the extension mapped from the
							// content's MIME type, so "video/mp4" gives "<uuid>.mp4".
							String fileId = String.valueOf(UUID.randomUUID());
							Uri videoUri = activity.videoUri;
							// A missing video Uri throws here, so nothing is uploaded and the
							// screen is not finished.
							Intrinsics.checkNotNull(videoUri);
							ContentResolver contentResolver = activity.getContentResolver();
							String fileName = fileId + "." + MimeTypeMap.getSingleton()
									.getExtensionFromMimeType(contentResolver.getType(videoUri));
							PostUploader uploader = new PostUploader(activity);
							CardLayoutBinding binding = activity.binding;
							if (binding == null) {
								Intrinsics.throwUninitializedPropertyAccessException("bind");
								throw null;
							}
							// The caption comes from the binding's container used as an EditText.
							// An empty caption is allowed for media posts.
							String caption = ((EditText) binding.container).getText().toString();
							String postType = activity.postType;
							Uri selectedVideo = activity.videoUri;
							Intrinsics.checkNotNull(selectedVideo);
							uploader.upload(selectedVideo, caption, postType, fileName);
							RewardedAd rewardedAd = activity.rewardedAd;
							// The upload has already started, so an ad that has not loaded only
							// produces a log line and the post still goes through.
							if (rewardedAd != null) {
								rewardedAd.show(activity, new ErrorListener(2));
							} else {
								Log.d("TAG", "The rewarded ad wasn't ready yet.");
							}
							Toast.makeText(activity, "Uploading...", Toast.LENGTH_LONG).show();
							break;
						}
						case "Image": {
							String fileId = String.valueOf(UUID.randomUUID());
							Uri imageUri = activity.imageUri;
							Intrinsics.checkNotNull(imageUri);
							ContentResolver contentResolver = activity.getContentResolver();
							String fileName = fileId + "." + MimeTypeMap.getSingleton()
									.getExtensionFromMimeType(contentResolver.getType(imageUri));
							PostUploader uploader = new PostUploader(activity);
							CardLayoutBinding binding = activity.binding;
							if (binding == null) {
								Intrinsics.throwUninitializedPropertyAccessException("bind");
								throw null;
							}
							String caption = ((EditText) binding.container).getText().toString();
							String postType = activity.postType;
							Uri selectedImage = activity.imageUri;
							Intrinsics.checkNotNull(selectedImage);
							uploader.upload(selectedImage, caption, postType, fileName);
							// The toast comes before the interstitial here, which is the reverse
							// of the video branch, where the ad is shown first.
							Toast.makeText(activity, "Uploading...", Toast.LENGTH_LONG).show();
							InterstitialAd interstitialAd = activity.interstitialAd;
							if (interstitialAd != null) {
								interstitialAd.show(activity);
							} else {
								Log.d("TAG", "The interstitial ad wasn't ready yet.");
							}
							break;
						}
						case "text": {
							CardLayoutBinding binding = activity.binding;
							if (binding == null) {
								Intrinsics.throwUninitializedPropertyAccessException("bind");
								throw null;
							}
							// Only text posts refuse a blank caption. The early return skips the
							// finish call, so the user can type and submit again.
							if (((EditText) binding.container).getText().toString().length() <= 0) {
								Toast.makeText(activity, "can't upload blank post", Toast.LENGTH_LONG).show();
								return;
							}
							PostUploader uploader = new PostUploader(activity);
							CardLayoutBinding textBinding = activity.binding;
							if (textBinding == null) {
								Intrinsics.throwUninitializedPropertyAccessException("bind");
								throw null;
							}
							// A text post has no media: the Uri is null and the fixed name "sd"
							// fills the file-name argument.
							uploader.upload(null, ((EditText) textBinding.container).getText().toString(), activity.postType, "sd");
							Toast.makeText(activity, "Uploading...", Toast.LENGTH_LONG).show();
							break;
						}
						default:
							// An unrecognised post type does nothing and leaves the screen open.
							return;
					}
					// Reached only after one of the three upload branches has run.
					activity.finish();
				} catch (Exception e) {
					// Any exception thrown before finish, such as a missing Uri, is printed and
					// the screen stays open.
					e.printStackTrace();
				}
				break;
			}
			case 3:
				activity.finish();
				break;
			default: {
				// Drops the selected media and goes back to a text post
				activity.imageUri = null;
				activity.videoUri = null;
				CardLayoutBinding binding = activity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("bind");
					throw null;
				}
				// The icon and thumbnail are shown, the avatar and image previews are hidden, and
				// postType becomes "text", so the next submit takes the text branch.
				binding.icon.setVisibility(View.VISIBLE);
				CardLayoutBinding binding1 = activity.binding;
				if (binding1 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("bind");
					throw null;
				}
				binding1.thumbnail.setVisibility(View.VISIBLE);
				CardLayoutBinding binding2 = activity.binding;
				if (binding2 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("bind");
					throw null;
				}
				binding2.avatar.setVisibility(View.GONE);
				CardLayoutBinding binding3 = activity.binding;
				if (binding3 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("bind");
					throw null;
				}
				binding3.image.setVisibility(View.GONE);
				activity.postType = "text";
				break;
			}
		}
	}
}

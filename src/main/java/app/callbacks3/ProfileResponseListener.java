/*
 * Handles Volley replies for a UserProfile screen, with the kind given at construction choosing
 * the handler in both callbacks. Success handlers read the reply's data array, message and status
 * flag into a status object, and most act only when the flag is true. Kinds 0 and 1 restyle the
 * follow button, kind 2 fills the profile from the first user record, kind 4 only logs, and any
 * other kind fills the follower, following and post counts. Error handlers log the Volley error,
 * and kind 3 also calls checkUser. The profile's binding is reread before every use, and a null
 * value throws UninitializedPropertyAccessException.
 */
package app.callbacks3;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LiveData;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalrovik.gs2.activities.UserProfile;
import com.dalrovik.gs2.model.UserModelLatest;
import com.dalrovik.gs2.model.status;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed2.FunctionAdapter;
import app.layout.UserProfileBinding;
import app.media.MediaManager;
import app.media.UsersDatabaseHelper;
import com.google.firebase.auth.FirebaseUser;
import kotlinx.coroutines.BuildersKt;
import helpers.JsonParser;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * One instance can serve as both listeners, but the two callbacks switch on kind independently.
 * For example, kind 3 has its own error case, yet in onResponse it falls to the counts handler.
 */
public final class ProfileResponseListener implements Response.Listener, Response.ErrorListener {
   /**
    * In onResponse, kinds 0, 1, 2 and 4 have their own cases and every other value takes the
    * counts branch. In onErrorResponse, kinds 3 and 5 have cases and the rest only log.
    */
   public final int kind;
   /**
    * Activity whose binding, user ids and profile fields every handler reads and writes. It is
    * also the Context for colors, Glide and the database helper, and the lifecycle owner for the
    * observer and the coroutine.
    */
   public final UserProfile profile;

   public  ProfileResponseListener(UserProfile profile, int kind) {
      this.kind = kind;
      this.profile = profile;
   }

   /**
    * Every error path logs under the profile's logTag, with the text built by
    * JsonParser.buildErrorMessage from the error and a per-kind prefix.
    */
   @Override
   public void onErrorResponse(VolleyError error) {
      int kind = this.kind;
      UserProfile profile = this.profile;
      // Kind 3 logs and then calls checkUser. Kind 5 uses the "data error: " prefix. Any other
      // kind only logs, with the "volley error : " prefix.
      switch(kind) {
      case 3: {
         int mode = UserProfile.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(profile, "this$0");
         String text = JsonParser.buildErrorMessage(error, new StringBuilder("volley error : "));
         Log.i(profile.logTag, text);
         // This is the only error path that triggers further work; the others stop after logging.
         profile.checkUser();
         return;
      }
      case 5: {
         int mode = UserProfile.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(profile, "this$0");
         String text = JsonParser.buildErrorMessage(error, new StringBuilder("data error: "));
         Log.i(profile.logTag, text);
         return;
      }
      default: {
         Intrinsics.checkNotNullParameter(profile, "this$0");
         String text = JsonParser.buildErrorMessage(error, new StringBuilder("volley error : "));
         Log.i(profile.logTag, text);
         return;
      }
      }
   }

   /**
    * Every case casts value to JSONObject, so a reply of any other type throws ClassCastException
    * before anything is read.
    */
   @Override
   public void onResponse(Object value) {
      int kind = this.kind;
      UserProfile profile = this.profile;
      switch(kind) {
      case 0: {
         JSONObject response = (JSONObject)value;
         int mode = UserProfile.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(profile, "this$0");
         // optJSONArray returns null when data is missing or is not an array, and checkNotNull
         // then throws, so a reply without a data array aborts the handler.
         JSONArray data = response.optJSONArray("data");
         Intrinsics.checkNotNull(data);
         String message = response.optString("message");
         // A missing or non-boolean status reads as false, which makes this handler return without
         // touching the UI.
         boolean ok = response.optBoolean("status", false);
         Intrinsics.checkNotNull(message);
         status result = new status(ok, message, data);
         // On success the follow button gets the tag "like", the text "Following" and a tint, and
         // the progress bar is hidden, in that order.
         if (result.getStatus()) {
            UserProfileBinding binding = profile.binding;
            if (binding != null) {
               binding.followButton.setTag("like");
               binding = profile.binding;
               if (binding != null) {
                  binding.followButton.setText("Following");
                  binding = profile.binding;
                  if (binding != null) {
                     // The button's existing background is tinted with a color resource resolved
                     // through the activity and then set back on the button. A null background
                     // fails the checkNotNullExpressionValue check.
                     Drawable background = binding.followButton.getBackground();
                     Intrinsics.checkNotNullExpressionValue(background, "wrap(...)");
                     DrawableCompat.setTint(background, ContextCompat.getColor(profile, 2131099773));
                     binding = profile.binding;
                     if (binding != null) {
                        binding.followButton.setBackground(background);
                        binding = profile.binding;
                        if (binding != null) {
                           binding.progressBar.setVisibility(View.GONE);
                           // The followed id is written to the local "like_posts" table only if it
                           // is not already there. A second success for the same id therefore
                           // skips both the insert and the notification.
                           if (!(new UsersDatabaseHelper(profile)).hasPostId(profile.profileUserId, "like_posts")) {
                              (new UsersDatabaseHelper(profile)).saveUserPost("like_posts", profile.profileUserId);
                              String userId = profile.profileUserId;
                              FirebaseUser currentUser = profile.currentUser;
                              Intrinsics.checkNotNull(currentUser);
                              // No follow notification is sent when the profile belongs to the
                              // signed-in user. currentUser must be non-null here, or checkNotNull
                              // throws.
                              if (!Intrinsics.areEqual(userId, currentUser.getUid())) {
                                 profile.sendNotification("follow");
                              }
                           }

                           return;
                        }
                     }
                  }
               }
            }

            // Reached only when binding was null at one of the steps above. This call throws
            // UninitializedPropertyAccessException naming bind and does not return.
            Intrinsics.throwUninitializedPropertyAccessException("bind");
            throw null;
         }
         // With a false status nothing is changed or logged.
         return;
      }

      // Same steps as kind 0 for an unfollow reply, with the tag "NotLike", the text "Follow" and
      // a different color resource. It does no database write and sends no notification.
      case 1: {
         JSONObject response = (JSONObject)value;
         int mode = UserProfile.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(profile, "this$0");
         JSONArray data = response.optJSONArray("data");
         Intrinsics.checkNotNull(data);
         String message = response.optString("message");
         boolean ok = response.optBoolean("status", false);
         Intrinsics.checkNotNull(message);
         status result = new status(ok, message, data);
         if (result.getStatus()) {
            UserProfileBinding binding = profile.binding;
            if (binding != null) {
               binding.followButton.setTag("NotLike");
               binding = profile.binding;
               if (binding != null) {
                  binding.followButton.setText("Follow");
                  binding = profile.binding;
                  if (binding != null) {
                     Drawable background = binding.followButton.getBackground();
                     Intrinsics.checkNotNullExpressionValue(background, "wrap(...)");
                     DrawableCompat.setTint(background, ContextCompat.getColor(profile, 2131099774));
                     binding = profile.binding;
                     if (binding != null) {
                        binding.followButton.setBackground(background);
                        binding = profile.binding;
                        if (binding != null) {
                           // The progress bar is hidden only after all button changes have
                           // succeeded, so a null binding partway through leaves it showing before
                           // the throw.
                           binding.progressBar.setVisibility(View.GONE);
                           return;
                        }
                     }
                  }
               }
            }

            // As in kind 0, a null binding at any step ends here with
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("bind");
            throw null;
         }
         return;
      }

      // Loads the viewed profile. It fills the names and optional detail rows from the first user
      // record, copies values into profile fields and shows edit or follow controls. It then
      // checks follow status, observes and fetches followers, and starts a coroutine.
      case 2: {
         JSONObject response = (JSONObject)value;
         int mode = UserProfile.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(profile, "this$0");
         JSONArray data = response.optJSONArray("data");
         Intrinsics.checkNotNull(data);
         String message = response.optString("message");
         boolean ok = response.optBoolean("status", false);
         Intrinsics.checkNotNull(message);
         status result = new status(ok, message, data);
         if (!result.getStatus()) {
            return;
         } else {
            String text;
            // A true status with an empty data array skips all UI work and only logs the message,
            // in the else branch at the end of this case.
            if (data.length() > 0) {
               UserProfileBinding binding = profile.binding;
               if (binding != null) {
                  // The values 0 and 8 are View.VISIBLE and View.GONE. The content view is shown
                  // and the placeholder removed before the record is parsed, so a parse failure
                  // leaves the content view visible but unfilled.
                  binding.contentView.setVisibility(0);
                  binding = profile.binding;
                  if (binding != null) {
                     binding.placeholderView.setVisibility(8);
                     // Only the first element of data is used; any further records in the array
                     // are ignored.
                     UserModelLatest user = (UserModelLatest)JsonParser.parseAt(data, 0, new Gson(), UserModelLatest.class);
                     binding = profile.binding;
                     if (binding != null) {
                        // First name "A" and last name "B" give "A B". A null part prints as
                        // "null" because of string concatenation.
                        text = user.getFirstName() + " " + user.getLastName();
                        binding.fullNameText.setText(text);
                        binding = profile.binding;
                        if (binding != null) {
                           // The username is shown with a leading "@", so "sam" becomes "@sam".
                           text = "@" + user.getUsername();
                           binding.handleText.setText(text);
                           // These fields take their values from the record in the fixed pairing
                           // below, for example bioText from getCity and coverUrl from
                           // getWhatsapp. pageIndex and retryCount take the two visibility flags,
                           // and those flags steer the email and WhatsApp rows further down.
                           profile.bioText = user.getCity();
                           profile.recipientToken = user.getToken();
                           profile.profileName = user.getFirstName();
                           profile.fullName = user.getLastName();
                           profile.emailAddress = user.getWork();
                           profile.phoneNumber = user.getAbout();
                           profile.coverUrl = user.getWhatsapp();
                           profile.websiteUrl = user.getLink();
                           profile.pageIndex = user.getEmailVisible();
                           profile.retryCount = user.getWhatsappVisible();
                           String userId = profile.profileUserId;
                           FirebaseUser currentUser = profile.currentUser;
                           // The profile's owner gets the edit button and anyone else gets the
                           // follow container. Intrinsics.areEqual also copes with a null
                           // profileUserId, which then counts as a different user.
                           if (Intrinsics.areEqual(userId, currentUser.getUid())) {
                              binding = profile.binding;
                              if (binding != null) {
                                 binding.editButton.setVisibility(0);
                              } else {
                                 Intrinsics.throwUninitializedPropertyAccessException("bind");
                                 throw null;
                              }
                           } else {
                              binding = profile.binding;
                              if (binding != null) {
                                 binding.followContainer.setVisibility(0);
                              } else {
                                 Intrinsics.throwUninitializedPropertyAccessException("bind");
                                 throw null;
                              }
                           }

                           // The email row is shown and filled only when pageIndex is exactly 1.
                           // Otherwise its visibility is left as it was, unlike the rows below,
                           // which are hidden explicitly.
                           if (profile.pageIndex == 1) {
                              binding = profile.binding;
                              if (binding != null) {
                                 binding.emailText.setVisibility(0);
                                 binding = profile.binding;
                                 if (binding != null) {
                                    binding.emailText.setText(user.getEmail());
                                 } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                 }
                              } else {
                                 Intrinsics.throwUninitializedPropertyAccessException("bind");
                                 throw null;
                              }
                           }

                           // Each optional row follows one rule: a non-empty value shows the view
                           // and sets its text, and an empty string hides it with GONE. A null
                           // value is not equal to "", so it shows the row, and for work and city
                           // the text then reads "null".
                           if (!Intrinsics.areEqual(user.getWork(), "")) {
                              binding = profile.binding;
                              if (binding != null) {
                                 binding.workText.setVisibility(0);
                                 binding = profile.binding;
                                 if (binding != null) {
                                    // Concatenating with "" turns the value into a String before
                                    // setText.
                                    text = "" + user.getWork();
                                    binding.workText.setText(text);
                                 } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                 }
                              } else {
                                 Intrinsics.throwUninitializedPropertyAccessException("bind");
                                 throw null;
                              }
                           } else {
                              binding = profile.binding;
                              if (binding != null) {
                                 binding.workText.setVisibility(8);
                              } else {
                                 Intrinsics.throwUninitializedPropertyAccessException("bind");
                                 throw null;
                              }
                           }

                           if (!Intrinsics.areEqual(user.getCity(), "")) {
                              binding = profile.binding;
                              if (binding != null) {
                                 binding.cityText.setVisibility(0);
                                 binding = profile.binding;
                                 if (binding != null) {
                                    text = "" + user.getCity();
                                    binding.cityText.setText(text);
                                 } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                 }
                              } else {
                                 Intrinsics.throwUninitializedPropertyAccessException("bind");
                                 throw null;
                              }
                           } else {
                              binding = profile.binding;
                              if (binding != null) {
                                 binding.cityText.setVisibility(8);
                              } else {
                                 Intrinsics.throwUninitializedPropertyAccessException("bind");
                                 throw null;
                              }
                           }

                           // The WhatsApp row needs both a non-empty number and retryCount equal
                           // to 1. If either is missing, the row is hidden.
                           if (!Intrinsics.areEqual(user.getWhatsapp(), "") && profile.retryCount == 1) {
                              binding = profile.binding;
                              if (binding != null) {
                                 binding.whatsappText.setVisibility(0);
                                 binding = profile.binding;
                                 if (binding != null) {
                                    binding.whatsappText.setText(user.getWhatsapp());
                                 } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                 }
                              } else {
                                 Intrinsics.throwUninitializedPropertyAccessException("bind");
                                 throw null;
                              }
                           } else {
                              binding = profile.binding;
                              if (binding != null) {
                                 binding.whatsappText.setVisibility(8);
                              } else {
                                 Intrinsics.throwUninitializedPropertyAccessException("bind");
                                 throw null;
                              }
                           }

                           // The website and about rows use the same show-or-hide rule, but pass
                           // the getter's value to setText without string conversion.
                           if (!Intrinsics.areEqual(user.getLink(), "")) {
                              binding = profile.binding;
                              if (binding != null) {
                                 binding.websiteText.setVisibility(0);
                                 binding = profile.binding;
                                 if (binding != null) {
                                    binding.websiteText.setText(user.getLink());
                                 } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                 }
                              } else {
                                 Intrinsics.throwUninitializedPropertyAccessException("bind");
                                 throw null;
                              }
                           } else {
                              binding = profile.binding;
                              if (binding != null) {
                                 binding.websiteText.setVisibility(8);
                              } else {
                                 Intrinsics.throwUninitializedPropertyAccessException("bind");
                                 throw null;
                              }
                           }

                           if (!Intrinsics.areEqual(user.getAbout(), "")) {
                              binding = profile.binding;
                              if (binding != null) {
                                 binding.aboutText.setVisibility(0);
                                 binding = profile.binding;
                                 if (binding != null) {
                                    binding.aboutText.setText(user.getAbout());
                                 } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                 }
                              } else {
                                 Intrinsics.throwUninitializedPropertyAccessException("bind");
                                 throw null;
                              }
                           } else {
                              binding = profile.binding;
                              if (binding != null) {
                                 binding.aboutText.setVisibility(8);
                              } else {
                                 Intrinsics.throwUninitializedPropertyAccessException("bind");
                                 throw null;
                              }
                           }

                           // avatarUrl is set before the image request is made, so it holds the
                           // address even if loading fails.
                           profile.avatarUrl = user.getPhoto();
                           // Glide loads the photo asynchronously into the avatar view.
                           // DiskCacheStrategy.ALL caches both the original and the transformed
                           // image on disk.
                           RequestBuilder request = (RequestBuilder)Glide.with(profile).load(user.getPhoto()).diskCacheStrategy(DiskCacheStrategy.ALL);
                           binding = profile.binding;
                           if (binding != null) {
                              request.into(binding.avatarImage);
                              // For the owner the message button is also shown, and the edit
                              // button is made visible a second time, since it was already shown
                              // above.
                              if (Intrinsics.areEqual(profile.profileUserId, currentUser.getUid())) {
                                 binding = profile.binding;
                                 if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                 }

                                 binding.messageButton.setVisibility(0);
                                 binding = profile.binding;
                                 if (binding != null) {
                                    binding.editButton.setVisibility(0);
                                 } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                 }
                              }

                              // A following value of 1 gives the button the same tag, text and
                              // tinted background as a successful follow in kind 0. Any other
                              // value gives the kind 1 look.
                              if (user.getFollowing() == 1) {
                                 binding = profile.binding;
                                 if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                 }

                                 binding.followButton.setTag("like");
                                 binding = profile.binding;
                                 if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                 }

                                 binding.followButton.setText("Following");
                                 binding = profile.binding;
                                 if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                 }

                                 Drawable followingBackground = binding.followButton.getBackground();
                                 Intrinsics.checkNotNullExpressionValue(followingBackground, "wrap(...)");
                                 // Here the color resource is resolved through
                                 // Resources.getColor(int), and the background is applied with
                                 // setBackgroundDrawable rather than setBackground.
                                 DrawableCompat.setTint(followingBackground, profile.getResources().getColor(2131099773));
                                 binding = profile.binding;
                                 if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                 }

                                 binding.followButton.setBackgroundDrawable(followingBackground);
                              } else {
                                 binding = profile.binding;
                                 if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                 }

                                 binding.followButton.setTag("NotLike");
                                 binding = profile.binding;
                                 if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                 }

                                 binding.followButton.setText("Follow");
                                 binding = profile.binding;
                                 if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                 }

                                 Drawable followBackground = binding.followButton.getBackground();
                                 Intrinsics.checkNotNullExpressionValue(followBackground, "wrap(...)");
                                 DrawableCompat.setTint(followBackground, profile.getResources().getColor(2131099774));
                                 binding = profile.binding;
                                 if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                    throw null;
                                 }

                                 binding.followButton.setBackgroundDrawable(followBackground);
                              }

                              // checkFollowStatus is called with the profile's id after the button
                              // already reflects the reply's following value.
                              profile.checkFollowStatus(profile.profileUserId);
                              String followersUserId = profile.profileUserId;
                              // The followers live data is observed with the activity as lifecycle
                              // owner, so updates stop reaching UserListCallback once the activity
                              // is destroyed. The observer is registered before any fetch starts.
                              LiveData users = profile.postsViewModel.liveData;
                              UserListCallback callback = new UserListCallback(profile, 0);
                              users.observe(profile, new FunctionAdapter(7, callback));
                              Collection loaded = (Collection)profile.postsViewModel.liveData.getValue();
                              // Followers are fetched only when the live data has no value yet or
                              // holds an empty collection. A repeated reply on the same screen
                              // therefore reuses an already loaded list.
                              if (loaded == null || loaded.isEmpty()) {
                                 profile.postsViewModel.fetchFollowers(0, profile, followersUserId, "Followers");
                              }

                              // The coroutine runs in the activity's lifecycle scope, so it is
                              // cancelled when the activity is destroyed. It starts at once
                              // because of CoroutineStart.DEFAULT.
                              LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(profile.getLifecycle());
                              BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserProfileLoader(profile, null));
                              return;
                           }

                           Intrinsics.throwUninitializedPropertyAccessException("bind");
                           throw null;
                        }
                     }
                  }
               }

               Intrinsics.throwUninitializedPropertyAccessException("bind");
               throw null;
            } else {
               // Reached when status is true but data is empty. The server's message is logged
               // after the prefix "status ".
               text = "status " + result.getMessage();
               Log.i(profile.logTag, text);
               return;
            }
         }
      }

      // The reply to a notification request is only logged, as "notification: " followed by the
      // server message, whatever the status is.
      case 4: {
         JSONObject response = (JSONObject)value;
         int mode = UserProfile.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(profile, "this$0");
         JSONArray data = response.optJSONArray("data");
         Intrinsics.checkNotNull(data);
         String message = response.optString("message");
         boolean ok = response.optBoolean("status", false);
         Intrinsics.checkNotNull(message);
         status result = new status(ok, message, data);
         boolean sent = result.getStatus();
         String tag = profile.logTag;
         String prefix;
         if (sent) {
            prefix = "notification: ";
         } else {
            prefix = "notification: ";
         }

         Log.i(tag, prefix + result.getMessage());
         return;
      }
      // Counts reply. The stats layout is made visible before the reply is read, so it shows even
      // when the status is false or the data array is missing.
      default: {
         JSONObject response = (JSONObject)value;
         int mode = UserProfile.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(profile, "this$0");
         UserProfileBinding binding = profile.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bind");
            throw null;
         }

         binding.statsLayout.setVisibility(0);
         JSONArray data = response.optJSONArray("data");
         Intrinsics.checkNotNull(data);
         String message = response.optString("message");
         boolean ok = response.optBoolean("status", false);
         Intrinsics.checkNotNull(message);
         status result = new status(ok, message, data);
         // Counts are set only with a true status and at least one record. A true status with
         // empty data logs the message instead, and a false status does nothing further.
         if (result.getStatus()) {
            if (data.length() > 0) {
               // The first record is parsed as a Gson JsonObject so the three count fields can be
               // read by name. A missing field makes get() return null, and the following
               // toString() call then throws.
               JsonObject counts = (JsonObject)JsonParser.parseAt(data, 0, new Gson(), JsonObject.class);
               binding = profile.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("bind");
                  throw null;
               }

               // the counts arrive as quoted JSON strings, so the quotes are stripped before parsing
               new UsersDatabaseHelper(profile);
               // If TotalFollowing arrives as "1500", the quotes are removed, parseInt yields
               // 1500, and MediaManager.formatCount turns that into the text shown. A non-numeric
               // value makes parseInt throw NumberFormatException.
               String count = counts.get("TotalFollowing").toString();
               Intrinsics.checkNotNullExpressionValue(count, "toString(...)");
               count = MediaManager.formatCount(Integer.parseInt(count.replace("\"", "")));
               binding.followingCountText.setText(count);
               binding = profile.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("bind");
                  throw null;
               }

               new UsersDatabaseHelper(profile);
               // TotalFollow fills the followers count, while TotalFollowing above filled the
               // following count.
               count = counts.get("TotalFollow").toString();
               Intrinsics.checkNotNullExpressionValue(count, "toString(...)");
               count = MediaManager.formatCount(Integer.parseInt(count.replace("\"", "")));
               binding.followersCountText.setText(count);
               binding = profile.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("bind");
                  throw null;
               }

               new UsersDatabaseHelper(profile);
               // TotalPosts goes through the same strip, parse and format steps. A value beyond
               // int range also makes parseInt throw.
               count = counts.get("TotalPosts").toString();
               Intrinsics.checkNotNullExpressionValue(count, "toString(...)");
               count = MediaManager.formatCount(Integer.parseInt(count.replace("\"", "")));
               binding.postsCountText.setText(count);
            } else {
               // A true status with no records leaves the three count views unchanged and only
               // logs the message.
               String text = "status " + result.getMessage();
               Log.i(profile.logTag, text);
            }
         }
         return;
      }
      }
   }
}

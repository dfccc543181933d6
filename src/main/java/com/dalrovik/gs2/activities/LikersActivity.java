/*
 * Shows the users who liked one post. onCreate inflates and checks the layout, builds a
 * FollowersBinding, and gives the RecyclerView a UserAdapter over the likers list. Data comes from
 * a PostLikeViewModel: the activity observes its liveData through ActivityCallback variant 4 and
 * calls likePost only when that data is unset or empty. likePost receives the source value and the
 * postId taken from the launching intent.
 */
package com.dalrovik.gs2.activities;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.chat.listeners.MultiScrollListener;

import app.feed.PostLikeViewModel;

import data.DataService;

import bindings.FollowersBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.ActivityCallback;

import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collection;

import clicks.ClickListener;

import app.feed3.UserAdapter;

import app.feed2.FunctionAdapter;

public final class LikersActivity extends AppCompatActivity {
  public PostLikeViewModel viewModel;

  public UserAdapter adapter;

  public LinearLayoutManager layoutManager;

  public FollowersBinding binding;

  public int offset;

  public int limit;

  /**
   * Starts at 0 and is passed unchanged to likePost.
   */
  public int source;

  /**
   * The same list object is given to UserAdapter as its data.
   */
  public final ArrayList likers = new ArrayList<>();

  public boolean hasMore = true;

  public String postId = "";

  public static final int DEFAULT_VALUE = 0;

  public final FollowersBinding getBinding() {
    return this.binding;
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Obtained through ViewModelProvider, so the same PostLikeViewModel and its loaded data
    // outlive a configuration change such as rotation.
    this.viewModel = (PostLikeViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(PostLikeViewModel.class);
    View view = this.getLayoutInflater().inflate(2131558431, null, false);
    // missingId tracks the lookup being tested, so the error at the end names the first view found
    // absent.
    int missingId = 2131361913;
    ImageView backButton = (ImageView) DataService.findChildView(view, 2131361913);
    if (backButton != null) {
      missingId = 2131362038;
      View divider = DataService.findChildView(view, 2131362038);
      if (divider != null) {
        missingId = 2131362241;
        LinearLayout emptyLayout = (LinearLayout) DataService.findChildView(view, 2131362241);
        if (emptyLayout != null) {
          ConstraintLayout root = (ConstraintLayout) view;
          missingId = 2131362352;
          TextView emptyText = (TextView) DataService.findChildView(view, 2131362352);
          if (emptyText != null) {
            missingId = 2131362429;
            ProgressBar progressBar = (ProgressBar) DataService.findChildView(view, 2131362429);
            if (progressBar != null) {
              missingId = 2131362438;
              RecyclerView recyclerView = (RecyclerView) DataService.findChildView(view, 2131362438);
              if (recyclerView != null) {
                missingId = 2131362665;
                TextView titleText = (TextView) DataService.findChildView(view, 2131362665);
                if (titleText != null) {
                  // root fills two slots of the shared binding, and 3 sets the binding's type.
                  this.binding = new FollowersBinding(root, backButton, divider, emptyLayout, root, emptyText, progressBar, recyclerView, titleText, 3);
                  FollowersBinding current = this.getBinding();
                  // The binding class is shared by several layouts; every variant returns its root view.
                  ConstraintLayout content;
                  switch (current.type) {
                    case 2:
                      content = (ConstraintLayout) current.root;
                      break;
                    default:
                      content = (ConstraintLayout) current.root;
                      break;
                  }
                  this.setContentView(content);
                  // A missing extra becomes the text "null" through String.valueOf.
                  this.postId = String.valueOf(this.getIntent().getStringExtra("postId"));
                  // The list gets a vertical layout, a fixed size, the default item animations and
                  // vertical dividers between rows.
                  this.layoutManager = new LinearLayoutManager(this);
                  ((RecyclerView) this.getBinding().recyclerView).setLayoutManager(this.layoutManager);
                  ((RecyclerView) this.getBinding().recyclerView).setHasFixedSize(true);
                  ((RecyclerView) this.getBinding().recyclerView).setItemAnimator(new DefaultItemAnimator());
                  ((RecyclerView) this.getBinding().recyclerView).addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                  this.adapter = new UserAdapter(1, this, this.likers);
                  RecyclerView list = (RecyclerView) this.getBinding().recyclerView;
                  list.setAdapter(this.adapter);
                  LiveData likersData = this.viewModel.liveData;
                  ActivityCallback callback = new ActivityCallback(this, 4);
                  // The observer is registered before any load request, with this activity as
                  // lifecycle owner, so delivery stops once the activity is destroyed.
                  likersData.observe(this, new FunctionAdapter(3, callback));
                  Collection loaded = (Collection) this.viewModel.liveData.getValue();
                  // Loads only when nothing is cached yet, so an activity recreated with the same
                  // view model reuses its list instead of requesting it again.
                  if (loaded == null || loaded.isEmpty()) {
                    this.viewModel.likePost(this.source, this, this.postId);
                  }

                  ((ImageView) this.getBinding().backButton).setOnClickListener(new ClickListener(this, 9));
                  ((RecyclerView) this.getBinding().recyclerView).addOnScrollListener(new MultiScrollListener(this, 3));
                  return;
                }
              }
            }
          }
        }
      }
    }

    // Reached only when a lookup returned null.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

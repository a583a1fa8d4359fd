/*
 * Binds the common_web_activity layout, a ConstraintLayout holding a close image and a WebView.
 * Inflation always goes through bind, which looks up both children by id and throws a
 * NullPointerException naming the first one missing. Once built, the object just holds the root
 * and the two views.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonWebActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView commonWebClose;

  @NonNull
  public final WebView commonWebView;

  private CommonWebActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView commonWebClose, @NonNull WebView commonWebView) {
    this.rootView = rootView;
    this.commonWebClose = commonWebClose;
    this.commonWebView = commonWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only sets the root's layout params; adding happens below
    // when asked.
    View root = inflater.inflate(R.layout.common_web_activity, parent, false);
    if (attachToParent) {
      // Callers must pass a parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so the code after the block can name whichever lookup
    // failed; if common_web_close is absent, common_web_view is never searched.
    missingId: {
      id = R.id.common_web_close;
      AppCompatImageView commonWebClose = ViewBindings.findChildViewById(rootView, id);
      if (commonWebClose == null) {
        break missingId;
      }

      id = R.id.common_web_view;
      WebView commonWebView = ViewBindings.findChildViewById(rootView, id);
      if (commonWebView == null) {
        break missingId;
      }

      // Requires the view given to bind to be a ConstraintLayout.
      return new CommonWebActivityBinding((ConstraintLayout) rootView, commonWebClose,
          commonWebView);
    }
    // Builds the message from the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

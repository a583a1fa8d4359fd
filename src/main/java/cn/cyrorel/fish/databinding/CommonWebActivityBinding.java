package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.e0_2;
import androidx.annotation.g0_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cyrorel.fish.R;

import p2.b_2;
import p2.c_2;

/**
 * Holds the close button and WebView of common_web_activity under a ConstraintLayout root.
 */
public final class CommonWebActivityBinding implements b_2 {
  @e0_2
  private final ConstraintLayout rootView;

  @e0_2
  public final AppCompatImageView commonWebClose;

  @e0_2
  public final WebView commonWebView;

  private CommonWebActivityBinding(@e0_2 ConstraintLayout rootView,
      @e0_2 AppCompatImageView commonWebClose, @e0_2 WebView commonWebView) {
    this.rootView = rootView;
    this.commonWebClose = commonWebClose;
    this.commonWebView = commonWebView;
  }

  @Override
  @e0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @e0_2
  public static CommonWebActivityBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static CommonWebActivityBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.common_web_activity, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static CommonWebActivityBinding bind(@e0_2 View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      id = R.id.common_web_close;
      AppCompatImageView commonWebClose = c_2.a(rootView, id);
      if (commonWebClose == null) {
        break missingId;
      }

      // Reached only after common_web_close was found; a missing WebView is reported by its own
      // resource name.
      id = R.id.common_web_view;
      WebView commonWebView = c_2.a(rootView, id);
      if (commonWebView == null) {
        break missingId;
      }

      // Casting rootView assumes the top view is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new CommonWebActivityBinding((ConstraintLayout) rootView, commonWebClose,
          commonWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.e0_2;
import androidx.annotation.g0_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import p2.b_2;
import p2.c_2;

/**
 * Holds six required views of identify_fragment, including a WebView and a RecyclerView, under a
 * ConstraintLayout root.
 */
public final class IdentifyFragmentBinding implements b_2 {
  @e0_2
  private final ConstraintLayout rootView;

  @e0_2
  public final AppCompatButton classifyConfirm;

  @e0_2
  public final AppCompatImageView classifyImage;

  @e0_2
  public final WebView classifyResultBaikeContent;

  @e0_2
  public final RecyclerView classifyResults;

  @e0_2
  public final AppCompatTextView classifyTitle;

  @e0_2
  public final Toolbar classifyToolBar;

  private IdentifyFragmentBinding(@e0_2 ConstraintLayout rootView,
      @e0_2 AppCompatButton classifyConfirm, @e0_2 AppCompatImageView classifyImage,
      @e0_2 WebView classifyResultBaikeContent, @e0_2 RecyclerView classifyResults,
      @e0_2 AppCompatTextView classifyTitle, @e0_2 Toolbar classifyToolBar) {
    this.rootView = rootView;
    this.classifyConfirm = classifyConfirm;
    this.classifyImage = classifyImage;
    this.classifyResultBaikeContent = classifyResultBaikeContent;
    this.classifyResults = classifyResults;
    this.classifyTitle = classifyTitle;
    this.classifyToolBar = classifyToolBar;
  }

  @Override
  @e0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @e0_2
  public static IdentifyFragmentBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static IdentifyFragmentBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent only provides layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.identify_fragment, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static IdentifyFragmentBinding bind(@e0_2 View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // Views are checked in field order; a missing classify_confirm hides whether any later view
      // is also missing.
      id = R.id.classify_confirm;
      AppCompatButton classifyConfirm = c_2.a(rootView, id);
      if (classifyConfirm == null) {
        break missingId;
      }

      id = R.id.classify_image;
      AppCompatImageView classifyImage = c_2.a(rootView, id);
      if (classifyImage == null) {
        break missingId;
      }

      // The WebView is found like any other view; this lookup does not load any content.
      id = R.id.classify_result_baike_content;
      WebView classifyResultBaikeContent = c_2.a(rootView, id);
      if (classifyResultBaikeContent == null) {
        break missingId;
      }

      id = R.id.classify_results;
      RecyclerView classifyResults = c_2.a(rootView, id);
      if (classifyResults == null) {
        break missingId;
      }

      id = R.id.classify_title;
      AppCompatTextView classifyTitle = c_2.a(rootView, id);
      if (classifyTitle == null) {
        break missingId;
      }

      id = R.id.classify_tool_bar;
      Toolbar classifyToolBar = c_2.a(rootView, id);
      if (classifyToolBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new IdentifyFragmentBinding((ConstraintLayout) rootView, classifyConfirm,
          classifyImage, classifyResultBaikeContent, classifyResults, classifyTitle,
          classifyToolBar);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

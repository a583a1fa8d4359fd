/*
 * Binds the identify_fragment layout, a ConstraintLayout holding six views: a confirm button, an
 * image, a WebView, a result RecyclerView, a title text view and a Toolbar. bind looks up all six
 * in order and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id that was missing. The inflate overloads differ only in
 * whether a parent shapes and receives the root, and both finish in bind.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdentifyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton classifyConfirm;

  @NonNull
  public final AppCompatImageView classifyImage;

  @NonNull
  public final WebView classifyResultBaikeContent;

  @NonNull
  public final RecyclerView classifyResults;

  @NonNull
  public final AppCompatTextView classifyTitle;

  @NonNull
  public final Toolbar classifyToolBar;

  /**
   * Used only by bind, after each lookup has returned a view, so no field here is ever null.
   */
  private IdentifyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton classifyConfirm, @NonNull AppCompatImageView classifyImage,
      @NonNull WebView classifyResultBaikeContent, @NonNull RecyclerView classifyResults,
      @NonNull AppCompatTextView classifyTitle, @NonNull Toolbar classifyToolBar) {
    this.rootView = rootView;
    this.classifyConfirm = classifyConfirm;
    this.classifyImage = classifyImage;
    this.classifyResultBaikeContent = classifyResultBaikeContent;
    this.classifyResults = classifyResults;
    this.classifyTitle = classifyTitle;
    this.classifyToolBar = classifyToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentifyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-based layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentifyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, if any, only decides the root's layout
    // params.
    View root = inflater.inflate(R.layout.identify_fragment, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentifyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run from classify_confirm to classify_tool_bar, each storing its id first; if
    // classify_image is missing, the break skips the remaining four and the error names
    // classify_image.
    missingId: {
      id = R.id.classify_confirm;
      AppCompatButton classifyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (classifyConfirm == null) {
        break missingId;
      }

      id = R.id.classify_image;
      AppCompatImageView classifyImage = ViewBindings.findChildViewById(rootView, id);
      if (classifyImage == null) {
        break missingId;
      }

      id = R.id.classify_result_baike_content;
      // The WebView is resolved like any other child; a layout that drops it fails here even
      // though the other views exist.
      WebView classifyResultBaikeContent = ViewBindings.findChildViewById(rootView, id);
      if (classifyResultBaikeContent == null) {
        break missingId;
      }

      id = R.id.classify_results;
      RecyclerView classifyResults = ViewBindings.findChildViewById(rootView, id);
      if (classifyResults == null) {
        break missingId;
      }

      id = R.id.classify_title;
      AppCompatTextView classifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (classifyTitle == null) {
        break missingId;
      }

      id = R.id.classify_tool_bar;
      Toolbar classifyToolBar = ViewBindings.findChildViewById(rootView, id);
      if (classifyToolBar == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout or this cast throws.
      return new IdentifyFragmentBinding((ConstraintLayout) rootView, classifyConfirm,
          classifyImage, classifyResultBaikeContent, classifyResults, classifyTitle,
          classifyToolBar);
    }
    // Only reached through a break, with id still holding the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

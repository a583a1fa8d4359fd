/*
 * Binds the common_loading_dialog layout, a LinearLayout holding a loading image and a text, to
 * typed fields. inflate builds the tree and passes it to bind. bind finds the two children by id
 * and throws a NullPointerException naming the first one that is absent.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 通用自定义Loading
 */
public final class CommonLoadingDialogBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoadingTx;

  @NonNull
  public static CommonLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is always the layout's root; it is added to the parent
    // below only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.common_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly as dialogView, with no id lookup, so this view can never be
      // reported as missing; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout dialogView = (LinearLayout) rootView;

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // Reached only if the image was found; a missing image stops the search before the text view
      // is checked.
      id = R.id.tv_loading_tx;
      TextView tvLoadingTx = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTx == null) {
        break missingId;
      }

      return new CommonLoadingDialogBinding((LinearLayout) rootView, dialogView, ivLoading,
          tvLoadingTx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private CommonLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogView, @NonNull ImageView ivLoading,
      @NonNull TextView tvLoadingTx) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.ivLoading = ivLoading;
    this.tvLoadingTx = tvLoadingTx;
  }
}

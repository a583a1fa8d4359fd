/*
 * Binds a FrameLayout item holding two image views, photo and del. Inflating and binding an
 * existing view both reach bind, which finds del first, then photo, and returns the holder only if
 * both are present.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoAddTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Has the same id name as the delete button in the menu layouts but is typed as an image view
   * here. Each binding class resolves R.id.del within its own layout.
   */
  @NonNull
  public final AppCompatImageView del;

  @NonNull
  public final AppCompatImageView photo;

  @NonNull
  public static PhotoAddTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoAddTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_add_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private PhotoAddTemplateBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView del,
      @NonNull AppCompatImageView photo) {
    this.rootView = rootView;
    this.del = del;
    this.photo = photo;
  }

  @NonNull
  public static PhotoAddTemplateBinding bind(@NonNull View rootView) {
    // After a break, id holds the lookup that failed. A missing del gives R.id.del even if photo
    // exists, since del is checked first.
    int id;
    missingId: {
      id = R.id.del;
      AppCompatImageView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.photo;
      AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      return new PhotoAddTemplateBinding((FrameLayout) rootView, del, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

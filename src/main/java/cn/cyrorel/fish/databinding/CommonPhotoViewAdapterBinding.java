/*
 * Binds the common_photo_view_adapter layout, a FrameLayout holding one PhotoView from the picture
 * library, to typed fields. inflate creates the tree and passes its root to bind, which can also
 * be called on a root that is already inflated. bind looks up the single child by id and, if it is
 * absent, throws a NullPointerException naming that id instead of returning a binding.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.cyrorel.fish.R;

import com.luck.picture.lib.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 通用图片显示视图
 */
public final class CommonPhotoViewAdapterBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child held by the binding; bind sets no image or zoom settings on it.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public static CommonPhotoViewAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPhotoViewAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here because attachToRoot is false; the view is
    // added below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.common_photo_view_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPhotoViewAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new CommonPhotoViewAdapterBinding((FrameLayout) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private CommonPhotoViewAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }
}

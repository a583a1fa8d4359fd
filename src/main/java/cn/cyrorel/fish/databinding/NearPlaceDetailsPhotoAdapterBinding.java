/*
 * Inflates or wraps the near_place_details_photo_adapter layout and exposes its views as final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind. bind
 * casts the root itself to MaskableFrameLayout and looks up the single image child. The root view
 * therefore serves as both rootView and carouselContainer.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.cyrorel.fish.R;

import com.google.android.material.carousel.MaskableFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NearPlaceDetailsPhotoAdapterBinding implements ViewBinding {
  @NonNull
  private final MaskableFrameLayout rootView;

  @NonNull
  public final MaskableFrameLayout carouselContainer;

  @NonNull
  public final AppCompatImageView nearPlacePhoto;

  private NearPlaceDetailsPhotoAdapterBinding(@NonNull MaskableFrameLayout rootView,
      @NonNull MaskableFrameLayout carouselContainer, @NonNull AppCompatImageView nearPlacePhoto) {
    this.rootView = rootView;
    this.carouselContainer = carouselContainer;
    this.nearPlacePhoto = nearPlacePhoto;
  }

  @Override
  @NonNull
  public MaskableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearPlaceDetailsPhotoAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearPlaceDetailsPhotoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so bind receives the
    // inflated view itself rather than the parent. parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.near_place_details_photo_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearPlaceDetailsPhotoAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the carousel container itself. A root of any other type fails here with
      // ClassCastException, before any id is checked.
      MaskableFrameLayout carouselContainer = (MaskableFrameLayout) rootView;

      id = R.id.near_place_photo;
      AppCompatImageView nearPlacePhoto = ViewBindings.findChildViewById(rootView, id);
      if (nearPlacePhoto == null) {
        break missingId;
      }

      return new NearPlaceDetailsPhotoAdapterBinding((MaskableFrameLayout) rootView,
          carouselContainer, nearPlacePhoto);
    }
    // Only reached through the break, with id still holding the lookup that failed, so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

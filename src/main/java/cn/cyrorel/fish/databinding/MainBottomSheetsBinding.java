/*
 * Binds the main_bottom_sheets layout, a LinearLayoutCompat with two MaterialButtons, to the
 * fields mainLocate and mainPublishPlace. inflate builds the tree and bind resolves both buttons
 * by ID, throwing for the first absent one.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.cyrorel.fish.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainBottomSheetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton mainLocate;

  @NonNull
  public final MaterialButton mainPublishPlace;

  @NonNull
  public static MainBottomSheetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBottomSheetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the LinearLayoutCompat comes back as the root; addView then
    // attaches it when asked, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.main_bottom_sheets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private MainBottomSheetsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton mainLocate, @NonNull MaterialButton mainPublishPlace) {
    this.rootView = rootView;
    this.mainLocate = mainLocate;
    this.mainPublishPlace = mainPublishPlace;
  }

  @NonNull
  public static MainBottomSheetsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // main_locate is checked first, so if both buttons are missing the message names only
      // main_locate.
      id = R.id.main_locate;
      MaterialButton mainLocate = ViewBindings.findChildViewById(rootView, id);
      if (mainLocate == null) {
        break missingId;
      }

      id = R.id.main_publish_place;
      MaterialButton mainPublishPlace = ViewBindings.findChildViewById(rootView, id);
      if (mainPublishPlace == null) {
        break missingId;
      }

      // Both buttons share one type, so the argument order here is the only thing keeping each
      // field on the right view.
      return new MainBottomSheetsBinding((LinearLayoutCompat) rootView, mainLocate,
          mainPublishPlace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

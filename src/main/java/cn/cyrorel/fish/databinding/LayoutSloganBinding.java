/*
 * Wraps the layout_slogan layout, whose root is itself a single MaterialTextView. inflate creates
 * it and calls bind. bind does no child lookups and just casts the root, so the one public field
 * and getRoot refer to the same view.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.cyrorel.fish.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class LayoutSloganBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView mainSlogan;

  private LayoutSloganBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView mainSlogan) {
    this.rootView = rootView;
    this.mainSlogan = mainSlogan;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSloganBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSloganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_slogan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSloganBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this check makes a null argument fail with a named
    // exception rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The slogan view is the root itself. Any root that is not a MaterialTextView throws
    // ClassCastException here.
    MaterialTextView mainSlogan = (MaterialTextView) rootView;

    return new LayoutSloganBinding((MaterialTextView) rootView, mainSlogan);
  }
}

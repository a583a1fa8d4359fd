/*
 * Binds the common_net_indicator layout, whose root is a single AppCompatTextView with no children
 * to look up. bind only checks the root for null and casts it, so it throws a NullPointerException
 * only for a null root and a ClassCastException for a root of another type.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;

/**
 * 网络状态指示块
 */
public final class CommonNetIndicatorBinding implements ViewBinding {

  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public static CommonNetIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNetIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the text view itself; adding it to the parent happens
    // below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_net_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNetIndicatorBinding bind(@NonNull View rootView) {
    // The only check bind makes, since there are no child ids to resolve.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonNetIndicatorBinding((AppCompatTextView) rootView);
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  private CommonNetIndicatorBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }
}

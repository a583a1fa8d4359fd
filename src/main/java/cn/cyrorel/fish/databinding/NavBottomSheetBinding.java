/*
 * Binds the nav_bottom_sheet layout, a LinearLayout holding three MaterialButtons, to the fields
 * navAmap, navBaidu and navQq. inflate builds the tree and bind resolves the buttons by ID in that
 * order, throwing for the first absent one.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.cyrorel.fish.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton navAmap;

  @NonNull
  public final MaterialButton navBaidu;

  @NonNull
  public final MaterialButton navQq;

  @NonNull
  public static NavBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the LinearLayout itself is returned; the manual addView runs only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private NavBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton navAmap,
      @NonNull MaterialButton navBaidu, @NonNull MaterialButton navQq) {
    this.rootView = rootView;
    this.navAmap = navAmap;
    this.navBaidu = navBaidu;
    this.navQq = navQq;
  }

  @NonNull
  public static NavBottomSheetBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup; if nav_baidu alone is missing, navAmap resolves, the second
    // check breaks, and the message ends in id/nav_baidu.
    int id;
    missingId: {
      id = R.id.nav_amap;
      MaterialButton navAmap = ViewBindings.findChildViewById(rootView, id);
      if (navAmap == null) {
        break missingId;
      }

      id = R.id.nav_baidu;
      MaterialButton navBaidu = ViewBindings.findChildViewById(rootView, id);
      if (navBaidu == null) {
        break missingId;
      }

      id = R.id.nav_qq;
      MaterialButton navQq = ViewBindings.findChildViewById(rootView, id);
      if (navQq == null) {
        break missingId;
      }

      // All three arguments are MaterialButtons, so the compiler cannot catch a swapped order;
      // each must match the ID it was found under.
      return new NavBottomSheetBinding((LinearLayout) rootView, navAmap, navBaidu, navQq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

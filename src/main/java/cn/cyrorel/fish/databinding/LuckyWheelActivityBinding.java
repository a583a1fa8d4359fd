/*
 * Binds the lucky_wheel_activity layout, a FrameLayout with a back image, a LuckyWheelView and a
 * play button, to typed fields. inflate builds the tree, and bind resolves the three children by
 * ID in that order and throws naming the first one it cannot find.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import cn.cyrorel.fish.R;
import cn.cyrorel.fish.ui.lottery.lucky.LuckyWheelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LuckyWheelActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView luckyBack;

  @NonNull
  public final LuckyWheelView luckyWheel;

  @NonNull
  public final AppCompatButton play;

  @NonNull
  public static LuckyWheelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyWheelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through, so inflate returns the FrameLayout itself; parent,
    // when given, only supplies layout params until the manual addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.lucky_wheel_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private LuckyWheelActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView luckyBack, @NonNull LuckyWheelView luckyWheel,
      @NonNull AppCompatButton play) {
    this.rootView = rootView;
    this.luckyBack = luckyBack;
    this.luckyWheel = luckyWheel;
    this.play = play;
  }

  @NonNull
  public static LuckyWheelActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lucky_back;
      AppCompatImageView luckyBack = ViewBindings.findChildViewById(rootView, id);
      if (luckyBack == null) {
        break missingId;
      }

      id = R.id.luckyWheel;
      // The result is cast to LuckyWheelView on assignment, so the layout must declare that custom
      // class under this ID, or ClassCastException is thrown instead of the missing-view error.
      LuckyWheelView luckyWheel = ViewBindings.findChildViewById(rootView, id);
      if (luckyWheel == null) {
        break missingId;
      }

      id = R.id.play;
      AppCompatButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // The root cast holds only if the layout's top element is a FrameLayout.
      return new LuckyWheelActivityBinding((FrameLayout) rootView, luckyBack, luckyWheel, play);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

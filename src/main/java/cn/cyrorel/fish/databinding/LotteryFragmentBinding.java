/*
 * Binds the lottery_fragment layout to typed fields: inflate builds the view tree and hands its
 * root to bind, which finds the ViewFlipper and RecyclerView by ID and throws if either is absent.
 * Holds only view references, no other state.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LotteryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ViewFlipper lotteryFlipper;

  @NonNull
  public final RecyclerView lotteryList;

  @NonNull
  public static LotteryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing false makes inflate return the layout root rather than parent, while parent still
    // supplies layout params; attaching by hand then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lottery_fragment, parent, false);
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

  private LotteryFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ViewFlipper lotteryFlipper, @NonNull RecyclerView lotteryList) {
    this.rootView = rootView;
    this.lotteryFlipper = lotteryFlipper;
    this.lotteryList = lotteryList;
  }

  @NonNull
  public static LotteryFragmentBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so after a break it still holds the ID whose lookup failed.
    int id;
    missingId: {
      id = R.id.lottery_flipper;
      ViewFlipper lotteryFlipper = ViewBindings.findChildViewById(rootView, id);
      if (lotteryFlipper == null) {
        break missingId;
      }

      id = R.id.lottery_list;
      RecyclerView lotteryList = ViewBindings.findChildViewById(rootView, id);
      if (lotteryList == null) {
        break missingId;
      }

      return new LotteryFragmentBinding((LinearLayoutCompat) rootView, lotteryFlipper, lotteryList);
    }
    // A missing list, for example, yields a message ending in id/lottery_list; the flipper is
    // checked first, so it is the one named when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the lottery_item_adapter layout, a CardView holding an icon, a title and a type label, to
 * typed fields. inflate builds the tree and bind resolves the three children by ID in that order,
 * so each later access is a plain field read rather than a tree search.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LotteryItemAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView lotteryItemIcon;

  @NonNull
  public final AppCompatTextView lotteryItemTitle;

  @NonNull
  public final TextView lotteryItemType;

  /**
   * Passing no parent means the CardView gets no parent layout params; the three-argument form
   * with a parent and false keeps the root's layout_ attributes without attaching it.
   */
  @NonNull
  public static LotteryItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lottery_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private LotteryItemAdapterBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView lotteryItemIcon, @NonNull AppCompatTextView lotteryItemTitle,
      @NonNull TextView lotteryItemType) {
    this.rootView = rootView;
    this.lotteryItemIcon = lotteryItemIcon;
    this.lotteryItemTitle = lotteryItemTitle;
    this.lotteryItemType = lotteryItemType;
  }

  @NonNull
  public static LotteryItemAdapterBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error after a break names exactly that view.
    int id;
    missingId: {
      id = R.id.lottery_item_icon;
      AppCompatImageView lotteryItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (lotteryItemIcon == null) {
        break missingId;
      }

      id = R.id.lottery_item_title;
      AppCompatTextView lotteryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (lotteryItemTitle == null) {
        break missingId;
      }

      id = R.id.lottery_item_type;
      // lotteryItemType is typed as plain TextView, so any TextView subclass under this ID fits; a
      // view of an unrelated type under any of these IDs fails the implicit cast with
      // ClassCastException.
      TextView lotteryItemType = ViewBindings.findChildViewById(rootView, id);
      if (lotteryItemType == null) {
        break missingId;
      }

      return new LotteryItemAdapterBinding((CardView) rootView, lotteryItemIcon, lotteryItemTitle,
          lotteryItemType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

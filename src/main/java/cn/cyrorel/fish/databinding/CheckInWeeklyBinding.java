/*
 * Binds the check_in_weekly layout, a MaterialCardView holding a weekday text and an icon, to
 * typed fields. Callers either use inflate, which builds the view tree and passes it to bind, or
 * call bind on a root they already have. bind looks up each required child by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.cyrorel.fish.R;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckInWeeklyBinding implements ViewBinding {

  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView checkInWeekday;

  @NonNull
  public final AppCompatImageView checkInWeeklyIcon;

  @NonNull
  public static CheckInWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view. Attaching happens below only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.check_in_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInWeeklyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the absent id, so the code
    // after the block reports exactly that one.
    missingId: {
      id = R.id.check_in_weekday;
      AppCompatTextView checkInWeekday = ViewBindings.findChildViewById(rootView, id);
      if (checkInWeekday == null) {
        break missingId;
      }

      id = R.id.check_in_weekly_icon;
      AppCompatImageView checkInWeeklyIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkInWeeklyIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
      return new CheckInWeeklyBinding((MaterialCardView) rootView, checkInWeekday,
          checkInWeeklyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  private CheckInWeeklyBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView checkInWeekday, @NonNull AppCompatImageView checkInWeeklyIcon) {
    this.rootView = rootView;
    this.checkInWeekday = checkInWeekday;
    this.checkInWeeklyIcon = checkInWeeklyIcon;
  }
}

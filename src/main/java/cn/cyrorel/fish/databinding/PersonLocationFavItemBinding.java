/*
 * Binds the person_location_fav_item layout, rooted in a CardView, exposing its del, details and
 * region text views as final fields. Instances come only from bind, reached directly or through
 * either inflate overload. bind fails with a NullPointerException naming the first absent id.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonLocationFavItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * del is a text view, not a button; this class only holds it and attaches no listener.
   */
  @NonNull
  public final AppCompatTextView del;

  @NonNull
  public final AppCompatTextView details;

  @NonNull
  public final AppCompatTextView region;

  private PersonLocationFavItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView del,
      @NonNull AppCompatTextView details, @NonNull AppCompatTextView region) {
    this.rootView = rootView;
    this.del = del;
    this.details = details;
    this.region = region;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLocationFavItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLocationFavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the root get layout params suited to parent while
    // bind still receives the card itself.
    View root = inflater.inflate(R.layout.person_location_fav_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order del, details, region; for example, if details is missing, id holds
   * R.id.details when the block is left and region is never searched.
   */
  @NonNull
  public static PersonLocationFavItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.del;
      AppCompatTextView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.details;
      AppCompatTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.region;
      AppCompatTextView region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast requires the layout root to be a
      // CardView.
      return new PersonLocationFavItemBinding((CardView) rootView, del, details, region);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

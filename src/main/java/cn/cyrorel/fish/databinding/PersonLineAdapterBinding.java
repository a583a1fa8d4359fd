/*
 * Binds the person_line_adapter layout, whose root is a MaterialCardView, to typed fields for its
 * forwardArrow, icon and text children. Both inflate overloads pass the inflated view to bind,
 * which checks the three ids in order and throws a NullPointerException naming the first one
 * missing.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.cyrorel.fish.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonLineAdapterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView forwardArrow;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView text;

  private PersonLineAdapterBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView forwardArrow, @NonNull AppCompatImageView icon,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.forwardArrow = forwardArrow;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLineAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLineAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root to parent afterwards only on request, so bind
    // receives the card itself; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.person_line_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLineAdapterBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that a break leaves the failed id for the message; for
    // example, with icon missing, text is never searched and the message names icon.
    missingId: {
      id = R.id.forward_arrow;
      AppCompatImageView forwardArrow = ViewBindings.findChildViewById(rootView, id);
      if (forwardArrow == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a MaterialCardView.
      return new PersonLineAdapterBinding((MaterialCardView) rootView, forwardArrow, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the person_location_manager_fragment layout, rooted in a LinearLayoutCompat, to nine typed
 * child views. These are a Toolbar, a RecyclerView, and seven text views split into current and
 * using groups. Both inflate overloads end in bind, which resolves every id before constructing,
 * so an instance never carries a null field. A missing id stops construction with a
 * NullPointerException whose message holds that id's resource name.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonLocationManagerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Bound from the id current_addFav; the capitalised part of that id carries over unchanged into
   * the field name.
   */
  @NonNull
  public final AppCompatTextView currentAddFav;

  @NonNull
  public final AppCompatTextView currentStreet;

  @NonNull
  public final AppCompatTextView currentText;

  @NonNull
  public final AppCompatTextView currentZone;

  /**
   * This class sets nothing on the RecyclerView; any adapter or layout manager is attached by the
   * code holding the binding.
   */
  @NonNull
  public final RecyclerView locationManagerFavList;

  @NonNull
  public final Toolbar personToolbar;

  @NonNull
  public final AppCompatTextView usingStreet;

  @NonNull
  public final AppCompatTextView usingText;

  @NonNull
  public final AppCompatTextView usingZone;

  /**
   * Only stores references; bind supplies them already checked as non-null, in alphabetical id
   * order.
   */
  private PersonLocationManagerFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView currentAddFav, @NonNull AppCompatTextView currentStreet,
      @NonNull AppCompatTextView currentText, @NonNull AppCompatTextView currentZone,
      @NonNull RecyclerView locationManagerFavList, @NonNull Toolbar personToolbar,
      @NonNull AppCompatTextView usingStreet, @NonNull AppCompatTextView usingText,
      @NonNull AppCompatTextView usingZone) {
    this.rootView = rootView;
    this.currentAddFav = currentAddFav;
    this.currentStreet = currentStreet;
    this.currentText = currentText;
    this.currentZone = currentZone;
    this.locationManagerFavList = locationManagerFavList;
    this.personToolbar = personToolbar;
    this.usingStreet = usingStreet;
    this.usingText = usingText;
    this.usingZone = usingZone;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLocationManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLocationManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets this layout's root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.person_location_manager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLocationManagerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical id order, from current_addFav to using_zone. For example, if
    // location_manager_fav_list is absent, the four current views have already been found, the
    // last four lookups are skipped, and id names the list.
    missingId: {
      id = R.id.current_addFav;
      AppCompatTextView currentAddFav = ViewBindings.findChildViewById(rootView, id);
      if (currentAddFav == null) {
        break missingId;
      }

      id = R.id.current_street;
      AppCompatTextView currentStreet = ViewBindings.findChildViewById(rootView, id);
      if (currentStreet == null) {
        break missingId;
      }

      id = R.id.current_text;
      AppCompatTextView currentText = ViewBindings.findChildViewById(rootView, id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.current_zone;
      AppCompatTextView currentZone = ViewBindings.findChildViewById(rootView, id);
      if (currentZone == null) {
        break missingId;
      }

      id = R.id.location_manager_fav_list;
      RecyclerView locationManagerFavList = ViewBindings.findChildViewById(rootView, id);
      if (locationManagerFavList == null) {
        break missingId;
      }

      id = R.id.person_toolbar;
      Toolbar personToolbar = ViewBindings.findChildViewById(rootView, id);
      if (personToolbar == null) {
        break missingId;
      }

      id = R.id.using_street;
      AppCompatTextView usingStreet = ViewBindings.findChildViewById(rootView, id);
      if (usingStreet == null) {
        break missingId;
      }

      id = R.id.using_text;
      AppCompatTextView usingText = ViewBindings.findChildViewById(rootView, id);
      if (usingText == null) {
        break missingId;
      }

      id = R.id.using_zone;
      AppCompatTextView usingZone = ViewBindings.findChildViewById(rootView, id);
      if (usingZone == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the layout root to be a
      // LinearLayoutCompat, or a ClassCastException is thrown.
      return new PersonLocationManagerFragmentBinding((LinearLayoutCompat) rootView, currentAddFav,
          currentStreet, currentText, currentZone, locationManagerFavList, personToolbar,
          usingStreet, usingText, usingZone);
    }
    // getResourceName turns the int id back into package:id/name text, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the main_activity layout, a ConstraintLayout holding a MovableFab, a FragmentContainerView
 * and a BottomNavigationView, to typed fields. bind takes container straight from the root and
 * looks up the other three by ID in order, throwing with the first missing ID's name. inflate
 * builds the tree and delegates to bind.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import cn.cyrorel.fish.R;
import cn.cyrorel.fish.ui.main.MovableFab;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root, so container and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MovableFab fab;

  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MovableFab fab,
      @NonNull FragmentContainerView navHost, @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.container = container;
    this.fab = fab;
    this.navHost = navHost;
    this.navView = navView;
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // id is assigned only by the lookups; the root cast ahead of them needs no ID because its
    // failure throws ClassCastException rather than breaking out.
    int id;
    missingId: {
      // The root layout doubles as the "container" view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fab;
      MovableFab fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.nav_host;
      // Each lookup's result is cast to the declared type on assignment, so a view of another
      // class under nav_host or nav_view throws ClassCastException.
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new MainActivityBinding((ConstraintLayout) rootView, container, fab, navHost, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the settings_fragment layout: a LinearLayoutCompat root holding three
 * MaterialCardViews and a toolbar. Callers get an instance from either inflate overload or by
 * calling bind on an existing root. bind checks the four child ids in order and builds the binding
 * only when all of them resolve; otherwise it throws NullPointerException with the name of the
 * first id that was not found.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.cyrorel.fish.R;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView eula;

  @NonNull
  public final MaterialCardView permission;

  @NonNull
  public final MaterialCardView privacyPolicy;

  /**
   * Typed as the framework android.widget.Toolbar, not the androidx.appcompat one, so the view
   * with id settings_bar must be that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final Toolbar settingsBar;

  private SettingsFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView eula, @NonNull MaterialCardView permission,
      @NonNull MaterialCardView privacyPolicy, @NonNull Toolbar settingsBar) {
    this.rootView = rootView;
    this.eula = eula;
    this.permission = permission;
    this.privacyPolicy = privacyPolicy;
    this.settingsBar = settingsBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have nothing to be resolved against,
    // and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eula;
      // findChildViewById returns null rather than throwing when the id is absent, and the null
      // check turns that into a jump to the error path after the block.
      MaterialCardView eula = ViewBindings.findChildViewById(rootView, id);
      if (eula == null) {
        break missingId;
      }

      id = R.id.permission;
      MaterialCardView permission = ViewBindings.findChildViewById(rootView, id);
      if (permission == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      MaterialCardView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.settings_bar;
      Toolbar settingsBar = ViewBindings.findChildViewById(rootView, id);
      if (settingsBar == null) {
        break missingId;
      }

      return new SettingsFragmentBinding((LinearLayoutCompat) rootView, eula, permission,
          privacyPolicy, settingsBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the person_header_no_login layout and exposes its root ConstraintLayout both
 * as rootView and as mainPersonHeaderNoLogin. It also exposes the TextView that holds the tip.
 * Both inflate overloads end in bind, which casts the root and looks up that one child by id. When
 * the child is absent, bind throws NullPointerException naming the id.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonHeaderNoLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainPersonHeaderNoLogin;

  @NonNull
  public final TextView mainPersonNoLoginTip;

  private PersonHeaderNoLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainPersonHeaderNoLogin, @NonNull TextView mainPersonNoLoginTip) {
    this.rootView = rootView;
    this.mainPersonHeaderNoLogin = mainPersonHeaderNoLogin;
    this.mainPersonNoLoginTip = mainPersonNoLoginTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonHeaderNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonHeaderNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards only when asked. A null parent with
    // attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.person_header_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonHeaderNoLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the child lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException first.
      ConstraintLayout mainPersonHeaderNoLogin = (ConstraintLayout) rootView;

      id = R.id.main_person_no_login_tip;
      TextView mainPersonNoLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (mainPersonNoLoginTip == null) {
        break missingId;
      }

      return new PersonHeaderNoLoginBinding((ConstraintLayout) rootView, mainPersonHeaderNoLogin,
          mainPersonNoLoginTip);
    }
    // Reached only through the break, when the tip view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

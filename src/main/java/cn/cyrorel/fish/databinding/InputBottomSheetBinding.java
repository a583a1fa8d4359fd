/*
 * Binds the input_bottom_sheet layout: a ConstraintLayout root with a commit button, a text input
 * field with its surrounding input layout, and a limit text view. inflate creates the views and
 * hands the root to bind, and bind resolves each child by ID. Construction only goes through bind,
 * which fails with an exception naming the first absent view, so a successfully returned object
 * always has all four references set.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cyrorel.fish.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputBottomSheetBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind. It is exposed through getRoot as a
   * ConstraintLayout instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton inputBottomSheetCommit;

  @NonNull
  public final TextInputEditText inputBottomSheetInput;

  @NonNull
  public final TextInputLayout inputBottomSheetInputLayout;

  @NonNull
  public final AppCompatTextView inputBottomSheetLimit;

  private InputBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton inputBottomSheetCommit,
      @NonNull TextInputEditText inputBottomSheetInput,
      @NonNull TextInputLayout inputBottomSheetInputLayout,
      @NonNull AppCompatTextView inputBottomSheetLimit) {
    this.rootView = rootView;
    this.inputBottomSheetCommit = inputBottomSheetCommit;
    this.inputBottomSheetInput = inputBottomSheetInput;
    this.inputBottomSheetInputLayout = inputBottomSheetInputLayout;
    this.inputBottomSheetLimit = inputBottomSheetLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes set on the root element are not turned into layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the new root itself, which is what bind needs.
    // Attaching is done separately by addView, so a true attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.input_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break exits with id naming the view that
    // was not found. The checks run commit, input, input layout, then limit, and only the first
    // failure is reported.
    missingId: {
      id = R.id.input_bottom_sheet_commit;
      AppCompatButton inputBottomSheetCommit = ViewBindings.findChildViewById(rootView, id);
      if (inputBottomSheetCommit == null) {
        break missingId;
      }

      id = R.id.input_bottom_sheet_input;
      TextInputEditText inputBottomSheetInput = ViewBindings.findChildViewById(rootView, id);
      if (inputBottomSheetInput == null) {
        break missingId;
      }

      id = R.id.input_bottom_sheet_input_layout;
      TextInputLayout inputBottomSheetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputBottomSheetInputLayout == null) {
        break missingId;
      }

      id = R.id.input_bottom_sheet_limit;
      AppCompatTextView inputBottomSheetLimit = ViewBindings.findChildViewById(rootView, id);
      if (inputBottomSheetLimit == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new InputBottomSheetBinding((ConstraintLayout) rootView, inputBottomSheetCommit,
          inputBottomSheetInput, inputBottomSheetInputLayout, inputBottomSheetLimit);
    }
    // The label block falls through to here only on a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

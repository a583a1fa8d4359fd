/*
 * Binds the moments_fragment layout, a ScrollView containing a toolbar, two text input fields, a
 * text input layout, a chip group, a location check box and a commit button, to typed fields.
 * inflate builds the tree and hands the root to bind, which resolves all seven views by ID in a
 * fixed order and throws naming the first that is missing. The binding keeps only these
 * references, so it stays valid as long as the views do.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import cn.cyrorel.fish.R;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MomentsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Shares its type with discussTags; only the IDs discuss_comment and discuss_tags keep the two
   * apart.
   */
  @NonNull
  public final TextInputEditText discussComment;

  /**
   * Looked up by its own ID, independently of discussComment; findChildViewById searches every
   * descendant below the ScrollView root, so nesting depth does not matter.
   */
  @NonNull
  public final TextInputLayout discussCommentLayout;

  @NonNull
  public final AppCompatButton discussCommit;

  @NonNull
  public final ChipGroup discussTagGroup;

  @NonNull
  public final TextInputEditText discussTags;

  @NonNull
  public final Toolbar discussTopBar;

  @NonNull
  public final AppCompatCheckBox discussWithLocation;

  @NonNull
  public static MomentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The ScrollView root is inflated unattached and attached by hand only when requested; that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.moments_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  private MomentsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText discussComment, @NonNull TextInputLayout discussCommentLayout,
      @NonNull AppCompatButton discussCommit, @NonNull ChipGroup discussTagGroup,
      @NonNull TextInputEditText discussTags, @NonNull Toolbar discussTopBar,
      @NonNull AppCompatCheckBox discussWithLocation) {
    this.rootView = rootView;
    this.discussComment = discussComment;
    this.discussCommentLayout = discussCommentLayout;
    this.discussCommit = discussCommit;
    this.discussTagGroup = discussTagGroup;
    this.discussTags = discussTags;
    this.discussTopBar = discussTopBar;
    this.discussWithLocation = discussWithLocation;
  }

  @NonNull
  public static MomentsFragmentBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup, so on a break id names the failing view; e.g. if
    // discuss_tags is absent, the first four lookups succeed, the fifth breaks, and the message
    // ends in id/discuss_tags even if later views are also missing.
    int id;
    missingId: {
      id = R.id.discuss_comment;
      TextInputEditText discussComment = ViewBindings.findChildViewById(rootView, id);
      if (discussComment == null) {
        break missingId;
      }

      id = R.id.discuss_comment_layout;
      TextInputLayout discussCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (discussCommentLayout == null) {
        break missingId;
      }

      id = R.id.discuss_commit;
      AppCompatButton discussCommit = ViewBindings.findChildViewById(rootView, id);
      if (discussCommit == null) {
        break missingId;
      }

      id = R.id.discuss_tag_group;
      ChipGroup discussTagGroup = ViewBindings.findChildViewById(rootView, id);
      if (discussTagGroup == null) {
        break missingId;
      }

      id = R.id.discuss_tags;
      TextInputEditText discussTags = ViewBindings.findChildViewById(rootView, id);
      if (discussTags == null) {
        break missingId;
      }

      id = R.id.discuss_top_bar;
      Toolbar discussTopBar = ViewBindings.findChildViewById(rootView, id);
      if (discussTopBar == null) {
        break missingId;
      }

      id = R.id.discuss_with_location;
      AppCompatCheckBox discussWithLocation = ViewBindings.findChildViewById(rootView, id);
      if (discussWithLocation == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; discussComment and discussTags could be swapped
      // without a compile error since both are TextInputEditText.
      return new MomentsFragmentBinding((ScrollView) rootView, discussComment, discussCommentLayout,
          discussCommit, discussTagGroup, discussTags, discussTopBar, discussWithLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

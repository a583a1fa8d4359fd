/*
 * Binds the harvest_fragment layout, whose root is a ScrollView, and exposes eight views: a commit
 * button, a photo RecyclerView, a ChipGroup, two TextInputEditText fields, a Toolbar, a check box
 * and a TextInputLayout. Both inflate overloads hand the inflated root to bind, which resolves the
 * eight ids one after another. bind returns a binding only when every id is found under the root.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HarvestFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton shareCommit;

  @NonNull
  public final RecyclerView sharePhotos;

  @NonNull
  public final ChipGroup shareTagGroup;

  @NonNull
  public final TextInputEditText shareTags;

  @NonNull
  public final Toolbar shareTopBar;

  @NonNull
  public final AppCompatCheckBox shareWithLocation;

  @NonNull
  public final TextInputEditText title;

  @NonNull
  public final TextInputLayout titleLayout;

  /**
   * Stores its arguments without checks; only bind calls it, after confirming each view is
   * non-null.
   */
  private HarvestFragmentBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton shareCommit,
      @NonNull RecyclerView sharePhotos, @NonNull ChipGroup shareTagGroup,
      @NonNull TextInputEditText shareTags, @NonNull Toolbar shareTopBar,
      @NonNull AppCompatCheckBox shareWithLocation, @NonNull TextInputEditText title,
      @NonNull TextInputLayout titleLayout) {
    this.rootView = rootView;
    this.shareCommit = shareCommit;
    this.sharePhotos = sharePhotos;
    this.shareTagGroup = shareTagGroup;
    this.shareTags = shareTags;
    this.shareTopBar = shareTopBar;
    this.shareWithLocation = shareWithLocation;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HarvestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither sized for nor added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HarvestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot
    // stays false so the add below is the only attach.
    View root = inflater.inflate(R.layout.harvest_fragment, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null, so callers must supply both together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HarvestFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in declaration order, from share_commit to title_layout, each setting id
    // first; when one returns null the break skips the rest, and the error names that view, e.g. a
    // layout missing share_tags reports share_tags even if later views are missing too.
    missingId: {
      id = R.id.share_commit;
      AppCompatButton shareCommit = ViewBindings.findChildViewById(rootView, id);
      if (shareCommit == null) {
        break missingId;
      }

      id = R.id.share_photos;
      RecyclerView sharePhotos = ViewBindings.findChildViewById(rootView, id);
      if (sharePhotos == null) {
        break missingId;
      }

      id = R.id.share_tag_group;
      ChipGroup shareTagGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareTagGroup == null) {
        break missingId;
      }

      id = R.id.share_tags;
      TextInputEditText shareTags = ViewBindings.findChildViewById(rootView, id);
      if (shareTags == null) {
        break missingId;
      }

      id = R.id.share_top_bar;
      Toolbar shareTopBar = ViewBindings.findChildViewById(rootView, id);
      if (shareTopBar == null) {
        break missingId;
      }

      id = R.id.share_with_location;
      AppCompatCheckBox shareWithLocation = ViewBindings.findChildViewById(rootView, id);
      if (shareWithLocation == null) {
        break missingId;
      }

      // title and shareTags share the TextInputEditText type and are told apart only by id, so
      // swapping the ids in the layout would swap the fields without any error.
      id = R.id.title;
      TextInputEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TextInputLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other type makes this cast throw.
      return new HarvestFragmentBinding((ScrollView) rootView, shareCommit, sharePhotos, shareTagGroup, shareTags, shareTopBar, shareWithLocation, title, titleLayout);
    }
    // getResourceName gives the full resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

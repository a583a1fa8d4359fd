package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.e0_2;
import androidx.annotation.g0_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import p2.b_2;
import p2.c_2;

/**
 * Holds eight required views of harvest_fragment under a ScrollView root; no field can be null
 * after bind returns.
 */
public final class HarvestFragmentBinding implements b_2 {
  @e0_2
  private final ScrollView rootView;

  @e0_2
  public final AppCompatButton shareCommit;

  @e0_2
  public final RecyclerView sharePhotos;

  @e0_2
  public final ChipGroup shareTagGroup;

  @e0_2
  public final TextInputEditText shareTags;

  @e0_2
  public final Toolbar shareTopBar;

  @e0_2
  public final AppCompatCheckBox shareWithLocation;

  @e0_2
  public final TextInputEditText title;

  @e0_2
  public final TextInputLayout titleLayout;

  private HarvestFragmentBinding(@e0_2 ScrollView rootView, @e0_2 AppCompatButton shareCommit,
      @e0_2 RecyclerView sharePhotos, @e0_2 ChipGroup shareTagGroup,
      @e0_2 TextInputEditText shareTags, @e0_2 Toolbar shareTopBar,
      @e0_2 AppCompatCheckBox shareWithLocation, @e0_2 TextInputEditText title,
      @e0_2 TextInputLayout titleLayout) {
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
  @e0_2
  public ScrollView getRoot() {
    return rootView;
  }

  @e0_2
  public static HarvestFragmentBinding inflate(@e0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e0_2
  public static HarvestFragmentBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a non-null parent is used for
    // layout params only.
    View root = inflater.inflate(R.layout.harvest_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static HarvestFragmentBinding bind(@e0_2 View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // Checks run in the order below, so the exception names the earliest missing view; later
      // ones stay unchecked.
      id = R.id.share_commit;
      AppCompatButton shareCommit = c_2.a(rootView, id);
      if (shareCommit == null) {
        break missingId;
      }

      id = R.id.share_photos;
      RecyclerView sharePhotos = c_2.a(rootView, id);
      if (sharePhotos == null) {
        break missingId;
      }

      id = R.id.share_tag_group;
      ChipGroup shareTagGroup = c_2.a(rootView, id);
      if (shareTagGroup == null) {
        break missingId;
      }

      // shareTags and title share the type TextInputEditText, so they are told apart only by ID;
      // swapping the IDs would still bind without error.
      id = R.id.share_tags;
      TextInputEditText shareTags = c_2.a(rootView, id);
      if (shareTags == null) {
        break missingId;
      }

      id = R.id.share_top_bar;
      Toolbar shareTopBar = c_2.a(rootView, id);
      if (shareTopBar == null) {
        break missingId;
      }

      id = R.id.share_with_location;
      AppCompatCheckBox shareWithLocation = c_2.a(rootView, id);
      if (shareWithLocation == null) {
        break missingId;
      }

      id = R.id.title;
      TextInputEditText title = c_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TextInputLayout titleLayout = c_2.a(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ScrollView.
      return new HarvestFragmentBinding((ScrollView) rootView, shareCommit, sharePhotos, shareTagGroup, shareTags, shareTopBar, shareWithLocation, title, titleLayout);
    }
    // Converts the numeric ID to its resource name so the error shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the place_publish_activity layout, whose root is a ScrollView
 * holding a toolbar, text inputs, chip groups, chips, a spinner, a commit button and four
 * RecyclerViews. Both inflate overloads inflate the layout and hand its root to bind, and bind can
 * also be called directly on a root inflated elsewhere. bind looks up all twenty child views by id
 * and calls the private constructor only after each has been found, so every public field of a
 * built instance refers to a view that existed in that tree. The instance holds no other state,
 * and its fields never change after construction.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlacePublishActivityBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; its ScrollView type matches the cast in bind, so a
   * root of any other type never becomes a binding.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner addFishType;

  @NonNull
  public final RecyclerView fishTypes;

  @NonNull
  public final TextView mainFishType;

  @NonNull
  public final TextInputEditText placeComplement;

  @NonNull
  public final TextInputEditText placeDetails;

  /**
   * This is the androidx.appcompat Toolbar, so the view with id place_publish_top_bar must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar placePublishTopBar;

  @NonNull
  public final TextInputEditText placeRegion;

  @NonNull
  public final LinearLayout placeUpload;

  @NonNull
  public final Button placeUploadCommit;

  @NonNull
  public final ChipGroup placeUploadCostChipGroup;

  @NonNull
  public final ChipGroup placeUploadEnvChipGroup;

  @NonNull
  public final Chip placeUploadLocationCurrent;

  @NonNull
  public final Chip placeUploadLocationPhoto;

  @NonNull
  public final ChipGroup placeUploadLockChipGroup;

  @NonNull
  public final Chip placeUploadTypeBlack;

  @NonNull
  public final ChipGroup placeUploadTypeChipGroup;

  @NonNull
  public final Chip placeUploadTypeWild;

  @NonNull
  public final RecyclerView publishFishImages;

  @NonNull
  public final RecyclerView publishImages;

  @NonNull
  public final RecyclerView ratingList;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument; the constructor itself checks nothing and only stores the references.
   */
  private PlacePublishActivityBinding(@NonNull ScrollView rootView, @NonNull Spinner addFishType,
      @NonNull RecyclerView fishTypes, @NonNull TextView mainFishType,
      @NonNull TextInputEditText placeComplement, @NonNull TextInputEditText placeDetails,
      @NonNull Toolbar placePublishTopBar, @NonNull TextInputEditText placeRegion,
      @NonNull LinearLayout placeUpload, @NonNull Button placeUploadCommit,
      @NonNull ChipGroup placeUploadCostChipGroup, @NonNull ChipGroup placeUploadEnvChipGroup,
      @NonNull Chip placeUploadLocationCurrent, @NonNull Chip placeUploadLocationPhoto,
      @NonNull ChipGroup placeUploadLockChipGroup, @NonNull Chip placeUploadTypeBlack,
      @NonNull ChipGroup placeUploadTypeChipGroup, @NonNull Chip placeUploadTypeWild,
      @NonNull RecyclerView publishFishImages, @NonNull RecyclerView publishImages,
      @NonNull RecyclerView ratingList) {
    this.rootView = rootView;
    this.addFishType = addFishType;
    this.fishTypes = fishTypes;
    this.mainFishType = mainFishType;
    this.placeComplement = placeComplement;
    this.placeDetails = placeDetails;
    this.placePublishTopBar = placePublishTopBar;
    this.placeRegion = placeRegion;
    this.placeUpload = placeUpload;
    this.placeUploadCommit = placeUploadCommit;
    this.placeUploadCostChipGroup = placeUploadCostChipGroup;
    this.placeUploadEnvChipGroup = placeUploadEnvChipGroup;
    this.placeUploadLocationCurrent = placeUploadLocationCurrent;
    this.placeUploadLocationPhoto = placeUploadLocationPhoto;
    this.placeUploadLockChipGroup = placeUploadLockChipGroup;
    this.placeUploadTypeBlack = placeUploadTypeBlack;
    this.placeUploadTypeChipGroup = placeUploadTypeChipGroup;
    this.placeUploadTypeWild = placeUploadTypeWild;
    this.publishFishImages = publishFishImages;
    this.publishImages = publishImages;
    this.ratingList = ratingList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacePublishActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have nothing to be resolved against, and
    // the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacePublishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return the parent
    // instead of the layout root; a given parent is still used to build the root's LayoutParams,
    // and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.place_publish_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacePublishActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, the code below the block still
    // knows which id was being looked up.
    int id;
    // Every failed lookup breaks out of this block and skips the return, so the code after the
    // block runs only when a view is missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one absent view is
      // ever reported; for example, if both place_details and rating_list are missing, id holds
      // R.id.place_details when the block exits.
      id = R.id.add_fish_type;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id, which is what each null check relies on.
      Spinner addFishType = ViewBindings.findChildViewById(rootView, id);
      if (addFishType == null) {
        break missingId;
      }

      id = R.id.fish_types;
      RecyclerView fishTypes = ViewBindings.findChildViewById(rootView, id);
      if (fishTypes == null) {
        break missingId;
      }

      id = R.id.main_fish_type;
      TextView mainFishType = ViewBindings.findChildViewById(rootView, id);
      if (mainFishType == null) {
        break missingId;
      }

      id = R.id.place_complement;
      TextInputEditText placeComplement = ViewBindings.findChildViewById(rootView, id);
      if (placeComplement == null) {
        break missingId;
      }

      id = R.id.place_details;
      TextInputEditText placeDetails = ViewBindings.findChildViewById(rootView, id);
      if (placeDetails == null) {
        break missingId;
      }

      id = R.id.place_publish_top_bar;
      Toolbar placePublishTopBar = ViewBindings.findChildViewById(rootView, id);
      if (placePublishTopBar == null) {
        break missingId;
      }

      id = R.id.place_region;
      TextInputEditText placeRegion = ViewBindings.findChildViewById(rootView, id);
      if (placeRegion == null) {
        break missingId;
      }

      id = R.id.place_upload;
      LinearLayout placeUpload = ViewBindings.findChildViewById(rootView, id);
      if (placeUpload == null) {
        break missingId;
      }

      id = R.id.place_upload_commit;
      Button placeUploadCommit = ViewBindings.findChildViewById(rootView, id);
      if (placeUploadCommit == null) {
        break missingId;
      }

      id = R.id.place_upload_cost_chipGroup;
      ChipGroup placeUploadCostChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (placeUploadCostChipGroup == null) {
        break missingId;
      }

      id = R.id.place_upload_env_chipGroup;
      ChipGroup placeUploadEnvChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (placeUploadEnvChipGroup == null) {
        break missingId;
      }

      id = R.id.place_upload_location_current;
      Chip placeUploadLocationCurrent = ViewBindings.findChildViewById(rootView, id);
      if (placeUploadLocationCurrent == null) {
        break missingId;
      }

      id = R.id.place_upload_location_photo;
      Chip placeUploadLocationPhoto = ViewBindings.findChildViewById(rootView, id);
      if (placeUploadLocationPhoto == null) {
        break missingId;
      }

      id = R.id.place_upload_lock_chipGroup;
      ChipGroup placeUploadLockChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (placeUploadLockChipGroup == null) {
        break missingId;
      }

      id = R.id.place_upload_type_black;
      Chip placeUploadTypeBlack = ViewBindings.findChildViewById(rootView, id);
      if (placeUploadTypeBlack == null) {
        break missingId;
      }

      id = R.id.place_upload_type_chipGroup;
      ChipGroup placeUploadTypeChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (placeUploadTypeChipGroup == null) {
        break missingId;
      }

      id = R.id.place_upload_type_wild;
      Chip placeUploadTypeWild = ViewBindings.findChildViewById(rootView, id);
      if (placeUploadTypeWild == null) {
        break missingId;
      }

      id = R.id.publish_fish_images;
      RecyclerView publishFishImages = ViewBindings.findChildViewById(rootView, id);
      if (publishFishImages == null) {
        break missingId;
      }

      id = R.id.publish_images;
      RecyclerView publishImages = ViewBindings.findChildViewById(rootView, id);
      if (publishImages == null) {
        break missingId;
      }

      id = R.id.rating_list;
      RecyclerView ratingList = ViewBindings.findChildViewById(rootView, id);
      if (ratingList == null) {
        break missingId;
      }

      // The cast requires rootView to be a ScrollView; a root of another type throws
      // ClassCastException here even after all twenty lookups have succeeded.
      return new PlacePublishActivityBinding((ScrollView) rootView, addFishType, fishTypes,
          mainFishType, placeComplement, placeDetails, placePublishTopBar, placeRegion, placeUpload,
          placeUploadCommit, placeUploadCostChipGroup, placeUploadEnvChipGroup,
          placeUploadLocationCurrent, placeUploadLocationPhoto, placeUploadLockChipGroup,
          placeUploadTypeBlack, placeUploadTypeChipGroup, placeUploadTypeWild, publishFishImages,
          publishImages, ratingList);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, so the
    // message names the view instead of a bare integer; in the example above it ends in
    // id/place_details.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so an incomplete layout
    // fails at bind time instead of on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

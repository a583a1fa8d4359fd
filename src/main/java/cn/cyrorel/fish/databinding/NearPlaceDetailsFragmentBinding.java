/*
 * Gives typed access to the views of the near_place_details_fragment layout: a ConstraintLayout
 * root and 18 required children. The inflate overloads create the layout and delegate to bind.
 * bind resolves every child under the root in a fixed order and passes them all to the private
 * constructor. A binding is returned only when all 18 lookups succeed. Otherwise bind throws a
 * NullPointerException naming the first absent ID, so callers can read every public field without
 * null checks.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, because the constructor is private. That is what guarantees each
 * final field was checked against null before assignment.
 */
public final class NearPlaceDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addressComplement;

  @NonNull
  public final AppCompatTextView addressDetails;

  @NonNull
  public final AppCompatTextView addressDistance;

  @NonNull
  public final AppCompatButton copyAddr;

  @NonNull
  public final AppCompatButton copyCoord;

  @NonNull
  public final AppCompatTextView fishBuddy;

  @NonNull
  public final AppCompatButton nav;

  @NonNull
  public final AppCompatImageView npdfBack;

  @NonNull
  public final ScrollView npdfContent;

  /**
   * Declared as FlexboxLayout, unlike the header, pictures and ratings views, which are
   * RecyclerViews. The layout's element with this ID must be compatible with this type.
   */
  @NonNull
  public final FlexboxLayout npdfFooter;

  @NonNull
  public final RecyclerView npdfHeader;

  @NonNull
  public final AppCompatTextView placeAddition;

  @NonNull
  public final ChipGroup placeDetailsType;

  @NonNull
  public final RecyclerView placeFishPics;

  @NonNull
  public final ChipGroup placeFishTypes;

  @NonNull
  public final RecyclerView ratings;

  /**
   * Found by R.id.region under this layout's own root. Another binding using the same ID searches
   * its own root, so the two do not clash.
   */
  @NonNull
  public final AppCompatTextView region;

  @NonNull
  public final AppCompatTextView shareInfo;

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type, such
   * as the three buttons, so a swap there would still compile but would store the wrong view in a
   * field.
   */
  private NearPlaceDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addressComplement, @NonNull AppCompatTextView addressDetails,
      @NonNull AppCompatTextView addressDistance, @NonNull AppCompatButton copyAddr,
      @NonNull AppCompatButton copyCoord, @NonNull AppCompatTextView fishBuddy, @NonNull AppCompatButton nav,
      @NonNull AppCompatImageView npdfBack, @NonNull ScrollView npdfContent,
      @NonNull FlexboxLayout npdfFooter, @NonNull RecyclerView npdfHeader,
      @NonNull AppCompatTextView placeAddition, @NonNull ChipGroup placeDetailsType,
      @NonNull RecyclerView placeFishPics, @NonNull ChipGroup placeFishTypes, @NonNull RecyclerView ratings,
      @NonNull AppCompatTextView region, @NonNull AppCompatTextView shareInfo) {
    this.rootView = rootView;
    this.addressComplement = addressComplement;
    this.addressDetails = addressDetails;
    this.addressDistance = addressDistance;
    this.copyAddr = copyAddr;
    this.copyCoord = copyCoord;
    this.fishBuddy = fishBuddy;
    this.nav = nav;
    this.npdfBack = npdfBack;
    this.npdfContent = npdfContent;
    this.npdfFooter = npdfFooter;
    this.npdfHeader = npdfHeader;
    this.placeAddition = placeAddition;
    this.placeDetailsType = placeDetailsType;
    this.placeFishPics = placeFishPics;
    this.placeFishTypes = placeFishTypes;
    this.ratings = ratings;
    this.region = region;
    this.shareInfo = shareInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearPlaceDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearPlaceDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching happens below, at most
    // once, and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.near_place_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearPlaceDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the failing view. For example, if
    // address_complement and address_details are found but address_distance is not, id equals
    // R.id.address_distance. The other 15 lookups are skipped, so a missing share_info would go
    // unreported until the first gap is filled.
    missingId: {
      id = R.id.address_complement;
      AppCompatTextView addressComplement = ViewBindings.findChildViewById(rootView, id);
      if (addressComplement == null) {
        break missingId;
      }

      id = R.id.address_details;
      AppCompatTextView addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.address_distance;
      AppCompatTextView addressDistance = ViewBindings.findChildViewById(rootView, id);
      if (addressDistance == null) {
        break missingId;
      }

      id = R.id.copy_addr;
      AppCompatButton copyAddr = ViewBindings.findChildViewById(rootView, id);
      if (copyAddr == null) {
        break missingId;
      }

      id = R.id.copy_coord;
      AppCompatButton copyCoord = ViewBindings.findChildViewById(rootView, id);
      if (copyCoord == null) {
        break missingId;
      }

      id = R.id.fish_buddy;
      AppCompatTextView fishBuddy = ViewBindings.findChildViewById(rootView, id);
      if (fishBuddy == null) {
        break missingId;
      }

      id = R.id.nav;
      AppCompatButton nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.npdf_back;
      AppCompatImageView npdfBack = ViewBindings.findChildViewById(rootView, id);
      if (npdfBack == null) {
        break missingId;
      }

      id = R.id.npdf_content;
      ScrollView npdfContent = ViewBindings.findChildViewById(rootView, id);
      if (npdfContent == null) {
        break missingId;
      }

      id = R.id.npdf_footer;
      FlexboxLayout npdfFooter = ViewBindings.findChildViewById(rootView, id);
      if (npdfFooter == null) {
        break missingId;
      }

      id = R.id.npdf_header;
      RecyclerView npdfHeader = ViewBindings.findChildViewById(rootView, id);
      if (npdfHeader == null) {
        break missingId;
      }

      id = R.id.place_addition;
      AppCompatTextView placeAddition = ViewBindings.findChildViewById(rootView, id);
      if (placeAddition == null) {
        break missingId;
      }

      id = R.id.place_details_type;
      ChipGroup placeDetailsType = ViewBindings.findChildViewById(rootView, id);
      if (placeDetailsType == null) {
        break missingId;
      }

      id = R.id.place_fish_pics;
      RecyclerView placeFishPics = ViewBindings.findChildViewById(rootView, id);
      if (placeFishPics == null) {
        break missingId;
      }

      id = R.id.place_fish_types;
      ChipGroup placeFishTypes = ViewBindings.findChildViewById(rootView, id);
      if (placeFishTypes == null) {
        break missingId;
      }

      id = R.id.ratings;
      RecyclerView ratings = ViewBindings.findChildViewById(rootView, id);
      if (ratings == null) {
        break missingId;
      }

      id = R.id.region;
      AppCompatTextView region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      id = R.id.share_info;
      AppCompatTextView shareInfo = ViewBindings.findChildViewById(rootView, id);
      if (shareInfo == null) {
        break missingId;
      }

      // All 18 references were checked non-null on the way here. The root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new NearPlaceDetailsFragmentBinding((ConstraintLayout) rootView, addressComplement,
          addressDetails, addressDistance, copyAddr, copyCoord, fishBuddy, nav, npdfBack,
          npdfContent, npdfFooter, npdfHeader, placeAddition, placeDetailsType, placeFishPics,
          placeFishTypes, ratings, region, shareInfo);
    }
    // Turns the stored numeric ID into its full resource name, so the exception message identifies
    // the absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

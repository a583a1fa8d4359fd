package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.e0_2;
import androidx.annotation.g0_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.ChipGroup;

import p2.b_2;
import p2.c_2;

/**
 * Views of near_place_details_fragment. bind returns only after all eighteen lookups succeed, so
 * every public field is non-null.
 */
public final class NearPlaceDetailsFragmentBinding implements b_2 {
  @e0_2
  private final ConstraintLayout rootView;

  @e0_2
  public final AppCompatTextView addressComplement;

  @e0_2
  public final AppCompatTextView addressDetails;

  @e0_2
  public final AppCompatTextView addressDistance;

  @e0_2
  public final AppCompatButton copyAddr;

  @e0_2
  public final AppCompatButton copyCoord;

  @e0_2
  public final AppCompatTextView fishBuddy;

  @e0_2
  public final AppCompatButton nav;

  @e0_2
  public final AppCompatImageView npdfBack;

  @e0_2
  public final ScrollView npdfContent;

  @e0_2
  public final FlexboxLayout npdfFooter;

  @e0_2
  public final RecyclerView npdfHeader;

  @e0_2
  public final AppCompatTextView placeAddition;

  @e0_2
  public final ChipGroup placeDetailsType;

  @e0_2
  public final RecyclerView placeFishPics;

  @e0_2
  public final ChipGroup placeFishTypes;

  @e0_2
  public final RecyclerView ratings;

  @e0_2
  public final AppCompatTextView region;

  @e0_2
  public final AppCompatTextView shareInfo;

  private NearPlaceDetailsFragmentBinding(@e0_2 ConstraintLayout rootView,
      @e0_2 AppCompatTextView addressComplement, @e0_2 AppCompatTextView addressDetails,
      @e0_2 AppCompatTextView addressDistance, @e0_2 AppCompatButton copyAddr,
      @e0_2 AppCompatButton copyCoord, @e0_2 AppCompatTextView fishBuddy, @e0_2 AppCompatButton nav,
      @e0_2 AppCompatImageView npdfBack, @e0_2 ScrollView npdfContent,
      @e0_2 FlexboxLayout npdfFooter, @e0_2 RecyclerView npdfHeader,
      @e0_2 AppCompatTextView placeAddition, @e0_2 ChipGroup placeDetailsType,
      @e0_2 RecyclerView placeFishPics, @e0_2 ChipGroup placeFishTypes, @e0_2 RecyclerView ratings,
      @e0_2 AppCompatTextView region, @e0_2 AppCompatTextView shareInfo) {
    // Fields are assigned in parameter order. The public ones are final, so callers cannot replace
    // a view after bind.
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
  @e0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @e0_2
  public static NearPlaceDetailsFragmentBinding inflate(@e0_2 LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML go unapplied until the root is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @e0_2
  public static NearPlaceDetailsFragmentBinding inflate(@e0_2 LayoutInflater inflater,
      @g0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only lends layout params. addView attaches, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.near_place_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e0_2
  public static NearPlaceDetailsFragmentBinding bind(@e0_2 View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the first id not found and
    // the message names that view. If several views are absent, reordering the lookups changes
    // which one is reported.
    missingId: {
      id = R.id.address_complement;
      AppCompatTextView addressComplement = c_2.a(rootView, id);
      if (addressComplement == null) {
        break missingId;
      }

      id = R.id.address_details;
      AppCompatTextView addressDetails = c_2.a(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.address_distance;
      AppCompatTextView addressDistance = c_2.a(rootView, id);
      if (addressDistance == null) {
        break missingId;
      }

      id = R.id.copy_addr;
      AppCompatButton copyAddr = c_2.a(rootView, id);
      if (copyAddr == null) {
        break missingId;
      }

      id = R.id.copy_coord;
      AppCompatButton copyCoord = c_2.a(rootView, id);
      if (copyCoord == null) {
        break missingId;
      }

      id = R.id.fish_buddy;
      AppCompatTextView fishBuddy = c_2.a(rootView, id);
      if (fishBuddy == null) {
        break missingId;
      }

      id = R.id.nav;
      AppCompatButton nav = c_2.a(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.npdf_back;
      AppCompatImageView npdfBack = c_2.a(rootView, id);
      if (npdfBack == null) {
        break missingId;
      }

      id = R.id.npdf_content;
      ScrollView npdfContent = c_2.a(rootView, id);
      if (npdfContent == null) {
        break missingId;
      }

      id = R.id.npdf_footer;
      FlexboxLayout npdfFooter = c_2.a(rootView, id);
      if (npdfFooter == null) {
        break missingId;
      }

      id = R.id.npdf_header;
      RecyclerView npdfHeader = c_2.a(rootView, id);
      if (npdfHeader == null) {
        break missingId;
      }

      id = R.id.place_addition;
      AppCompatTextView placeAddition = c_2.a(rootView, id);
      if (placeAddition == null) {
        break missingId;
      }

      id = R.id.place_details_type;
      ChipGroup placeDetailsType = c_2.a(rootView, id);
      if (placeDetailsType == null) {
        break missingId;
      }

      id = R.id.place_fish_pics;
      RecyclerView placeFishPics = c_2.a(rootView, id);
      if (placeFishPics == null) {
        break missingId;
      }

      id = R.id.place_fish_types;
      ChipGroup placeFishTypes = c_2.a(rootView, id);
      if (placeFishTypes == null) {
        break missingId;
      }

      id = R.id.ratings;
      RecyclerView ratings = c_2.a(rootView, id);
      if (ratings == null) {
        break missingId;
      }

      id = R.id.region;
      AppCompatTextView region = c_2.a(rootView, id);
      if (region == null) {
        break missingId;
      }

      id = R.id.share_info;
      AppCompatTextView shareInfo = c_2.a(rootView, id);
      if (shareInfo == null) {
        break missingId;
      }

      // The cast requires the layout's ConstraintLayout root. Several arguments share a type:
      // seven text views, three buttons, three recycler views and two chip groups. A swapped pair
      // still compiles and binds the wrong view.
      return new NearPlaceDetailsFragmentBinding((ConstraintLayout) rootView, addressComplement,
          addressDetails, addressDistance, copyAddr, copyCoord, fishBuddy, nav, npdfBack,
          npdfContent, npdfFooter, npdfHeader, placeAddition, placeDetailsType, placeFishPics,
          placeFishTypes, ratings, region, shareInfo);
    }
    // An id unknown to the resources makes getResourceName throw Resources.NotFoundException
    // instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see NullPointerException here for a layout missing a required view, not for a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

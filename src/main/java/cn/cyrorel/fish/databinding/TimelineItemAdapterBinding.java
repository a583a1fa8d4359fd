/*
 * Binds the timeline_item_adapter layout to typed references for its root ConstraintLayout and ten
 * views beneath it. A caller either inflates the layout through inflate, which passes the new root
 * to bind, or hands an already inflated root straight to bind. bind looks up every view by id in a
 * fixed order and builds the instance only when all ten are found; otherwise it throws with the
 * name of the first id it could not find. Every field is final and is set once in the private
 * constructor, so an instance keeps the views it was built with.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimelineItemAdapterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView zoneItemAddress;

  @NonNull
  public final AppCompatImageView zoneItemAvatar;

  @NonNull
  public final AppCompatTextView zoneItemComment;

  @NonNull
  public final ConstraintLayout zoneItemContent;

  @NonNull
  public final TextView zoneItemMenuAnchor;

  @NonNull
  public final CardView zoneItemMenuButton;

  @NonNull
  public final AppCompatTextView zoneItemNick;

  @NonNull
  public final RecyclerView zoneItemPhotos;

  @NonNull
  public final AppCompatTextView zoneItemTags;

  @NonNull
  public final AppCompatTextView zoneItemZan;

  /**
   * Private, so instances come only from bind, which has already checked each of these views for
   * null.
   */
  private TimelineItemAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView zoneItemAddress, @NonNull AppCompatImageView zoneItemAvatar,
      @NonNull AppCompatTextView zoneItemComment, @NonNull ConstraintLayout zoneItemContent,
      @NonNull TextView zoneItemMenuAnchor, @NonNull CardView zoneItemMenuButton,
      @NonNull AppCompatTextView zoneItemNick, @NonNull RecyclerView zoneItemPhotos,
      @NonNull AppCompatTextView zoneItemTags, @NonNull AppCompatTextView zoneItemZan) {
    this.rootView = rootView;
    this.zoneItemAddress = zoneItemAddress;
    this.zoneItemAvatar = zoneItemAvatar;
    this.zoneItemComment = zoneItemComment;
    this.zoneItemContent = zoneItemContent;
    this.zoneItemMenuAnchor = zoneItemMenuAnchor;
    this.zoneItemMenuButton = zoneItemMenuButton;
    this.zoneItemNick = zoneItemNick;
    this.zoneItemPhotos = zoneItemPhotos;
    this.zoneItemTags = zoneItemTags;
    this.zoneItemZan = zoneItemZan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because it is used directly in
   * addView and a null parent throws NullPointerException there.
   */
  @NonNull
  public static TimelineItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent still supply layout params, and the
    // call returns the layout's own root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.timeline_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemAdapterBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when a lookup fails it still holds the failing id for the
    // error path after the block.
    int id;
    // Each break leaves this labeled block and skips the return inside it, so control reaches the
    // code after the block only when a view is missing.
    missingId: {
      id = R.id.zone_item_address;
      AppCompatTextView zoneItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (zoneItemAddress == null) {
        break missingId;
      }

      id = R.id.zone_item_avatar;
      AppCompatImageView zoneItemAvatar = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in order and stop at the first miss: if the address view is found but this one
      // is null, the break fires with id equal to R.id.zone_item_avatar and the remaining eight
      // views are never looked up.
      if (zoneItemAvatar == null) {
        break missingId;
      }

      id = R.id.zone_item_comment;
      AppCompatTextView zoneItemComment = ViewBindings.findChildViewById(rootView, id);
      if (zoneItemComment == null) {
        break missingId;
      }

      id = R.id.zone_item_content;
      ConstraintLayout zoneItemContent = ViewBindings.findChildViewById(rootView, id);
      if (zoneItemContent == null) {
        break missingId;
      }

      id = R.id.zone_item_menu_anchor;
      TextView zoneItemMenuAnchor = ViewBindings.findChildViewById(rootView, id);
      if (zoneItemMenuAnchor == null) {
        break missingId;
      }

      id = R.id.zone_item_menu_button;
      CardView zoneItemMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneItemMenuButton == null) {
        break missingId;
      }

      id = R.id.zone_item_nick;
      AppCompatTextView zoneItemNick = ViewBindings.findChildViewById(rootView, id);
      if (zoneItemNick == null) {
        break missingId;
      }

      id = R.id.zone_item_photos;
      RecyclerView zoneItemPhotos = ViewBindings.findChildViewById(rootView, id);
      if (zoneItemPhotos == null) {
        break missingId;
      }

      id = R.id.zone_item_tags;
      AppCompatTextView zoneItemTags = ViewBindings.findChildViewById(rootView, id);
      if (zoneItemTags == null) {
        break missingId;
      }

      id = R.id.zone_item_zan;
      AppCompatTextView zoneItemZan = ViewBindings.findChildViewById(rootView, id);
      if (zoneItemZan == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new TimelineItemAdapterBinding((ConstraintLayout) rootView, zoneItemAddress,
          zoneItemAvatar, zoneItemComment, zoneItemContent, zoneItemMenuAnchor, zoneItemMenuButton,
          zoneItemNick, zoneItemPhotos, zoneItemTags, zoneItemZan);
    }
    // Turns the integer id into its full resource name in package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

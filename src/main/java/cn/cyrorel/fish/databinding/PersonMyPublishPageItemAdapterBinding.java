/*
 * Binds the list item layout for a published entry: a ConstraintLayout root holding a guideline,
 * address, tags, title and zan text views, a photo RecyclerView, a CardView menu button and a menu
 * anchor text view. Inflating with a parent and attachToParent false yields a row sized by the
 * parent's layout parameters but not yet added. bind resolves eight child ids in a fixed order and
 * fails fast on the first missing one, so a returned object always carries non-null references
 * that callers can read instead of searching the tree.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonMyPublishPageItemAdapterBinding implements ViewBinding {
  /**
   * Same object as zoneItemContent; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView myPublishItemAddress;

  @NonNull
  public final CardView myPublishItemMenuButton;

  @NonNull
  public final RecyclerView myPublishItemPhotos;

  @NonNull
  public final AppCompatTextView myPublishItemTags;

  @NonNull
  public final AppCompatTextView myPublishItemTitle;

  @NonNull
  public final AppCompatTextView myPublishItemZan;

  @NonNull
  public final TextView myPublishMenuAnchor;

  /**
   * Not looked up among the children: bind assigns the root view itself here, so this field and
   * getRoot refer to one object.
   */
  @NonNull
  public final ConstraintLayout zoneItemContent;

  @NonNull
  public static PersonMyPublishPageItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonMyPublishPageItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only contributes layout parameters. Adding is left to
    // the flag check below, which throws on a null parent if the flag is true.
    View root = inflater.inflate(R.layout.person_my_publish_page_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PersonMyPublishPageItemAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatTextView myPublishItemAddress,
      @NonNull CardView myPublishItemMenuButton, @NonNull RecyclerView myPublishItemPhotos,
      @NonNull AppCompatTextView myPublishItemTags, @NonNull AppCompatTextView myPublishItemTitle,
      @NonNull AppCompatTextView myPublishItemZan, @NonNull TextView myPublishMenuAnchor,
      @NonNull ConstraintLayout zoneItemContent) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.myPublishItemAddress = myPublishItemAddress;
    this.myPublishItemMenuButton = myPublishItemMenuButton;
    this.myPublishItemPhotos = myPublishItemPhotos;
    this.myPublishItemTags = myPublishItemTags;
    this.myPublishItemTitle = myPublishItemTitle;
    this.myPublishItemZan = myPublishItemZan;
    this.myPublishMenuAnchor = myPublishMenuAnchor;
    this.zoneItemContent = zoneItemContent;
  }

  @NonNull
  public static PersonMyPublishPageItemAdapterBinding bind(@NonNull View rootView) {
    // The labeled block is a single exit for every missing view. Each failed lookup breaks out
    // with id still set to that view's id, so the thrown message names it, for example
    // my_publish_item_photos when the first three lookups succeeded.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.my_publish_item_address;
      AppCompatTextView myPublishItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (myPublishItemAddress == null) {
        break missingId;
      }

      id = R.id.my_publish_item_menu_button;
      CardView myPublishItemMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (myPublishItemMenuButton == null) {
        break missingId;
      }

      id = R.id.my_publish_item_photos;
      RecyclerView myPublishItemPhotos = ViewBindings.findChildViewById(rootView, id);
      if (myPublishItemPhotos == null) {
        break missingId;
      }

      id = R.id.my_publish_item_tags;
      AppCompatTextView myPublishItemTags = ViewBindings.findChildViewById(rootView, id);
      if (myPublishItemTags == null) {
        break missingId;
      }

      id = R.id.my_publish_item_title;
      AppCompatTextView myPublishItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (myPublishItemTitle == null) {
        break missingId;
      }

      id = R.id.my_publish_item_zan;
      AppCompatTextView myPublishItemZan = ViewBindings.findChildViewById(rootView, id);
      if (myPublishItemZan == null) {
        break missingId;
      }

      id = R.id.my_publish_menu_anchor;
      TextView myPublishMenuAnchor = ViewBindings.findChildViewById(rootView, id);
      if (myPublishMenuAnchor == null) {
        break missingId;
      }

      // This view is the root itself, taken by a cast instead of a child search. A root of another
      // type raises ClassCastException here before any holder is built.
      ConstraintLayout zoneItemContent = (ConstraintLayout) rootView;

      return new PersonMyPublishPageItemAdapterBinding((ConstraintLayout) rootView, guideline,
          myPublishItemAddress, myPublishItemMenuButton, myPublishItemPhotos, myPublishItemTags,
          myPublishItemTitle, myPublishItemZan, myPublishMenuAnchor, zoneItemContent);
    }
    // Reached only through a break, with id left at the first view the lookups could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

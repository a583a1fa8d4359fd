/*
 * Binds the comment1_item_template layout, a ConstraintLayout row for a reply with avatar,
 * nickname, time, content, a more button, a reply icon and a reply-to text, to typed public
 * fields. inflate builds the row and passes its root to bind, while bind alone serves rows that
 * are already inflated. bind fills all seven fields or none: the first id it cannot find stops the
 * lookup and is reported in a NullPointerException. Several ids here carry the comment0_item_temp
 * prefix, so this layout declares those same id names.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 二级评论列表项模板
 */
public final class Comment1ItemTemplateBinding implements ViewBinding {

  /**
   * The layout's root, returned by getRoot and cast from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView comment0ItemTempAvatar;

  @NonNull
  public final AppCompatTextView comment0ItemTempContent;

  @NonNull
  public final AppCompatImageView comment0ItemTempMoreButton;

  @NonNull
  public final AppCompatTextView comment0ItemTempNick;

  @NonNull
  public final AppCompatTextView comment0ItemTempTime;

  /**
   * Found by a comment_item_temp id, with no numeric prefix, unlike the five children above it.
   */
  @NonNull
  public final AppCompatImageView commentItemTempReplyIcon;

  @NonNull
  public final AppCompatTextView commentItemTempReplyTo;

  @NonNull
  public static Comment1ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Comment1ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned view is always the layout
    // root that bind expects; attaching is done by hand below.
    View root = inflater.inflate(R.layout.comment1_item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Comment1ItemTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out leaves id equal to the child that was
    // missing. Example: if the avatar and nickname are found but the time view is not, id holds
    // R.id.comment0_item_temp_time when the block exits.
    missingId: {
      id = R.id.comment0_item_temp_avatar;
      AppCompatImageView comment0ItemTempAvatar = ViewBindings.findChildViewById(rootView, id);
      if (comment0ItemTempAvatar == null) {
        break missingId;
      }

      id = R.id.comment0_item_temp_content;
      AppCompatTextView comment0ItemTempContent = ViewBindings.findChildViewById(rootView, id);
      if (comment0ItemTempContent == null) {
        break missingId;
      }

      id = R.id.comment0_item_temp_more_button;
      AppCompatImageView comment0ItemTempMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (comment0ItemTempMoreButton == null) {
        break missingId;
      }

      id = R.id.comment0_item_temp_nick;
      AppCompatTextView comment0ItemTempNick = ViewBindings.findChildViewById(rootView, id);
      if (comment0ItemTempNick == null) {
        break missingId;
      }

      id = R.id.comment0_item_temp_time;
      AppCompatTextView comment0ItemTempTime = ViewBindings.findChildViewById(rootView, id);
      if (comment0ItemTempTime == null) {
        break missingId;
      }

      id = R.id.comment_item_temp_reply_icon;
      AppCompatImageView commentItemTempReplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentItemTempReplyIcon == null) {
        break missingId;
      }

      id = R.id.comment_item_temp_reply_to;
      AppCompatTextView commentItemTempReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (commentItemTempReplyTo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new Comment1ItemTemplateBinding((ConstraintLayout) rootView, comment0ItemTempAvatar,
          comment0ItemTempContent, comment0ItemTempMoreButton, comment0ItemTempNick,
          comment0ItemTempTime, commentItemTempReplyIcon, commentItemTempReplyTo);
    }
    // The resource name makes the message name the id, not just its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so every instance comes through bind with all seven children already checked.
   */
  private Comment1ItemTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView comment0ItemTempAvatar,
      @NonNull AppCompatTextView comment0ItemTempContent,
      @NonNull AppCompatImageView comment0ItemTempMoreButton,
      @NonNull AppCompatTextView comment0ItemTempNick,
      @NonNull AppCompatTextView comment0ItemTempTime,
      @NonNull AppCompatImageView commentItemTempReplyIcon,
      @NonNull AppCompatTextView commentItemTempReplyTo) {
    this.rootView = rootView;
    this.comment0ItemTempAvatar = comment0ItemTempAvatar;
    this.comment0ItemTempContent = comment0ItemTempContent;
    this.comment0ItemTempMoreButton = comment0ItemTempMoreButton;
    this.comment0ItemTempNick = comment0ItemTempNick;
    this.comment0ItemTempTime = comment0ItemTempTime;
    this.commentItemTempReplyIcon = commentItemTempReplyIcon;
    this.commentItemTempReplyTo = commentItemTempReplyTo;
  }
}

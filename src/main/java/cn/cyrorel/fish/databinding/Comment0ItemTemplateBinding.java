/*
 * Binds the comment0_item_template layout, a ConstraintLayout row with avatar, nickname, time,
 * content, a more button, an inner ConstraintLayout and a nested RecyclerView, to typed public
 * fields. inflate creates the row and hands it to bind, and bind can also take a row that is
 * already inflated, such as a recycled one. bind resolves all seven children before building the
 * object, so a returned binding never has a null field. If any child is absent, no binding is
 * built and a NullPointerException carries that child's resource name.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 一级评论列表项模板
 */
public final class Comment0ItemTemplateBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot; it is the same view object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView comment0ItemTempAvatar;

  /**
   * The binding only holds this nested list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView comment0ItemTempChild;

  @NonNull
  public final AppCompatTextView comment0ItemTempContent;

  @NonNull
  public final AppCompatImageView comment0ItemTempMoreButton;

  @NonNull
  public final AppCompatTextView comment0ItemTempNick;

  @NonNull
  public final ConstraintLayout comment0ItemTempRight;

  @NonNull
  public final AppCompatTextView comment0ItemTempTime;

  @NonNull
  public static Comment0ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Comment0ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment0_item_template, parent, false);
    // Adding happens here rather than in inflate so that bind always receives the layout's own
    // root, not the parent; a null parent with attachToParent true would throw here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Comment0ItemTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order from avatar to time, and the first child that is missing ends
    // the search, so only that one id is reported even when several are absent.
    missingId: {
      id = R.id.comment0_item_temp_avatar;
      AppCompatImageView comment0ItemTempAvatar = ViewBindings.findChildViewById(rootView, id);
      if (comment0ItemTempAvatar == null) {
        break missingId;
      }

      id = R.id.comment0_item_temp_child;
      RecyclerView comment0ItemTempChild = ViewBindings.findChildViewById(rootView, id);
      if (comment0ItemTempChild == null) {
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

      id = R.id.comment0_item_temp_right;
      ConstraintLayout comment0ItemTempRight = ViewBindings.findChildViewById(rootView, id);
      if (comment0ItemTempRight == null) {
        break missingId;
      }

      id = R.id.comment0_item_temp_time;
      AppCompatTextView comment0ItemTempTime = ViewBindings.findChildViewById(rootView, id);
      if (comment0ItemTempTime == null) {
        break missingId;
      }

      return new Comment0ItemTemplateBinding((ConstraintLayout) rootView, comment0ItemTempAvatar,
          comment0ItemTempChild, comment0ItemTempContent, comment0ItemTempMoreButton,
          comment0ItemTempNick, comment0ItemTempRight, comment0ItemTempTime);
    }
    // getResourceName turns the int id into a package:type/name string so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private Comment0ItemTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView comment0ItemTempAvatar,
      @NonNull RecyclerView comment0ItemTempChild,
      @NonNull AppCompatTextView comment0ItemTempContent,
      @NonNull AppCompatImageView comment0ItemTempMoreButton,
      @NonNull AppCompatTextView comment0ItemTempNick,
      @NonNull ConstraintLayout comment0ItemTempRight, @NonNull AppCompatTextView comment0ItemTempTime) {
    this.rootView = rootView;
    this.comment0ItemTempAvatar = comment0ItemTempAvatar;
    this.comment0ItemTempChild = comment0ItemTempChild;
    this.comment0ItemTempContent = comment0ItemTempContent;
    this.comment0ItemTempMoreButton = comment0ItemTempMoreButton;
    this.comment0ItemTempNick = comment0ItemTempNick;
    this.comment0ItemTempRight = comment0ItemTempRight;
    this.comment0ItemTempTime = comment0ItemTempTime;
  }
}

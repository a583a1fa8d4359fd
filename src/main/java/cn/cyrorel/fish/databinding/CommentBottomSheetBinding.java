/*
 * Binds the comment_bottom_sheet layout, a ConstraintLayout holding a header, a close icon, a
 * comment list, a text input, a commit button and a FrameLayout background with its own text, to
 * typed public fields. inflate creates the view tree and hands it to bind, which can also be
 * called on a root that is already inflated. bind looks up the seven children one by one and
 * constructs the binding only after all of them are found. When one is absent it throws a
 * NullPointerException with that child's resource name and builds nothing.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 评论半弹窗
 */
public final class CommentBottomSheetBinding implements ViewBinding {

  /**
   * The layout's root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout that is looked up and stored apart from its text view below; the binding gives
   * each its own field.
   */
  @NonNull
  public final FrameLayout commentBottomSheetBg;

  @NonNull
  public final AppCompatTextView commentBottomSheetBgText;

  @NonNull
  public final AppCompatImageView commentBottomSheetClose;

  /**
   * The comment list; the binding stores the RecyclerView but sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView commentBottomSheetComment;

  @NonNull
  public final AppCompatButton commentBottomSheetCommit;

  @NonNull
  public final AppCompatTextView commentBottomSheetHead;

  /**
   * The text input; its text is reached through this field, and the binding adds no listeners.
   */
  @NonNull
  public final AppCompatEditText commentBottomSheetInput;

  @NonNull
  public static CommentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attachToRoot
    // stays false so that root is the layout root and not the parent.
    View root = inflater.inflate(R.layout.comment_bottom_sheet, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in a fixed order, background first and input last, and stop at the first miss.
    // Example: with the close icon absent, the search ends there and the list, commit, header and
    // input are never looked up.
    missingId: {
      id = R.id.comment_bottom_sheet_bg;
      FrameLayout commentBottomSheetBg = ViewBindings.findChildViewById(rootView, id);
      if (commentBottomSheetBg == null) {
        break missingId;
      }

      id = R.id.comment_bottom_sheet_bg_text;
      AppCompatTextView commentBottomSheetBgText = ViewBindings.findChildViewById(rootView, id);
      if (commentBottomSheetBgText == null) {
        break missingId;
      }

      id = R.id.comment_bottom_sheet_close;
      AppCompatImageView commentBottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (commentBottomSheetClose == null) {
        break missingId;
      }

      id = R.id.comment_bottom_sheet_comment;
      RecyclerView commentBottomSheetComment = ViewBindings.findChildViewById(rootView, id);
      if (commentBottomSheetComment == null) {
        break missingId;
      }

      id = R.id.comment_bottom_sheet_commit;
      AppCompatButton commentBottomSheetCommit = ViewBindings.findChildViewById(rootView, id);
      if (commentBottomSheetCommit == null) {
        break missingId;
      }

      id = R.id.comment_bottom_sheet_head;
      AppCompatTextView commentBottomSheetHead = ViewBindings.findChildViewById(rootView, id);
      if (commentBottomSheetHead == null) {
        break missingId;
      }

      id = R.id.comment_bottom_sheet_input;
      AppCompatEditText commentBottomSheetInput = ViewBindings.findChildViewById(rootView, id);
      if (commentBottomSheetInput == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new CommentBottomSheetBinding((ConstraintLayout) rootView, commentBottomSheetBg,
          commentBottomSheetBgText, commentBottomSheetClose, commentBottomSheetComment,
          commentBottomSheetCommit, commentBottomSheetHead, commentBottomSheetInput);
    }
    // The int id is turned into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private CommentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout commentBottomSheetBg,
      @NonNull AppCompatTextView commentBottomSheetBgText,
      @NonNull AppCompatImageView commentBottomSheetClose,
      @NonNull RecyclerView commentBottomSheetComment,
      @NonNull AppCompatButton commentBottomSheetCommit,
      @NonNull AppCompatTextView commentBottomSheetHead,
      @NonNull AppCompatEditText commentBottomSheetInput) {
    this.rootView = rootView;
    this.commentBottomSheetBg = commentBottomSheetBg;
    this.commentBottomSheetBgText = commentBottomSheetBgText;
    this.commentBottomSheetClose = commentBottomSheetClose;
    this.commentBottomSheetComment = commentBottomSheetComment;
    this.commentBottomSheetCommit = commentBottomSheetCommit;
    this.commentBottomSheetHead = commentBottomSheetHead;
    this.commentBottomSheetInput = commentBottomSheetInput;
  }
}

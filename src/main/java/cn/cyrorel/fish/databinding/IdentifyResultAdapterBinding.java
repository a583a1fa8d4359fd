/*
 * Holds direct references to the views of the identify_result_adapter layout: a CardView root with
 * one image view and two text views. Both inflate overloads end in bind, and a caller that already
 * has the inflated view can call bind directly. bind looks up each child by ID and builds the
 * object only when all of them are found, so every public field is non-null once an instance
 * exists.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdentifyResultAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView classifyResultBaikeImage;

  @NonNull
  public final AppCompatTextView classifyResultName;

  @NonNull
  public final AppCompatTextView classifyResultScore;

  private IdentifyResultAdapterBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView classifyResultBaikeImage,
      @NonNull AppCompatTextView classifyResultName,
      @NonNull AppCompatTextView classifyResultScore) {
    this.rootView = rootView;
    this.classifyResultBaikeImage = classifyResultBaikeImage;
    this.classifyResultName = classifyResultName;
    this.classifyResultScore = classifyResultScore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentifyResultAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to take layout parameters from, so the root's
    // own layout attributes are not applied, and the card stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentifyResultAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, even when a parent is given. The parent still
    // supplies layout parameters, but inflating attached would return the parent instead of the
    // card that bind needs. When attachToParent is true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.identify_result_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentifyResultAdapterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this labeled block leaves it holding the ID
    // of the first view not found. Lookups run in field order, so an earlier miss hides any later
    // ones.
    missingId: {
      id = R.id.classify_result_baike_image;
      AppCompatImageView classifyResultBaikeImage = ViewBindings.findChildViewById(rootView, id);
      if (classifyResultBaikeImage == null) {
        break missingId;
      }

      id = R.id.classify_result_name;
      AppCompatTextView classifyResultName = ViewBindings.findChildViewById(rootView, id);
      if (classifyResultName == null) {
        break missingId;
      }

      id = R.id.classify_result_score;
      AppCompatTextView classifyResultScore = ViewBindings.findChildViewById(rootView, id);
      if (classifyResultScore == null) {
        break missingId;
      }

      return new IdentifyResultAdapterBinding((CardView) rootView, classifyResultBaikeImage,
          classifyResultName, classifyResultScore);
    }
    // This is reached only after a break. The numeric ID becomes its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

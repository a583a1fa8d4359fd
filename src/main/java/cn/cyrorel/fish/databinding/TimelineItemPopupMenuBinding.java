/*
 * Binds the timeline_item_popup_menu layout, holding its LinearLayout root and two AppCompatButton
 * views. inflate builds the view tree and delegates to bind, which finds both buttons by id and
 * creates the instance. If either button is missing, bind throws and names the first id that was
 * not found.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimelineItemPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton zoneItemActionTalk;

  @NonNull
  public final AppCompatButton zoneItemActionZan;

  private TimelineItemPopupMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton zoneItemActionTalk, @NonNull AppCompatButton zoneItemActionZan) {
    this.rootView = rootView;
    this.zoneItemActionTalk = zoneItemActionTalk;
    this.zoneItemActionZan = zoneItemActionZan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineItemPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the view is inflated unattached and added
   * afterwards, so the returned root is always the layout's own LinearLayout.
   */
  @NonNull
  public static TimelineItemPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeline_item_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemPopupMenuBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a break skips the return below and falls through to the
    // error path with that id.
    missingId: {
      id = R.id.zone_item_action_talk;
      AppCompatButton zoneItemActionTalk = ViewBindings.findChildViewById(rootView, id);
      if (zoneItemActionTalk == null) {
        break missingId;
      }

      // Reached only after the talk button was found, so a null here makes the error report
      // zone_item_action_zan.
      id = R.id.zone_item_action_zan;
      AppCompatButton zoneItemActionZan = ViewBindings.findChildViewById(rootView, id);
      if (zoneItemActionZan == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new TimelineItemPopupMenuBinding((LinearLayout) rootView, zoneItemActionTalk,
          zoneItemActionZan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

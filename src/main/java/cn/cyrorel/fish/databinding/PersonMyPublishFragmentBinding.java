/*
 * Binds the person_my_publish_fragment layout, rooted in a LinearLayoutCompat, to a back image, a
 * ViewPager2 and a TabLayout. inflate builds the view tree and passes it to bind. bind resolves
 * the three ids in order and either constructs the binding or throws a NullPointerException naming
 * the first missing one.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import cn.cyrorel.fish.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonMyPublishFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView myPublishBack;

  /**
   * The pager and tabs are only referenced here; giving the pager an adapter and linking the
   * TabLayout to it, for instance with TabLayoutMediator, is up to whoever holds this binding.
   */
  @NonNull
  public final ViewPager2 myPublishPages;

  @NonNull
  public final TabLayout myPublishTabs;

  private PersonMyPublishFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView myPublishBack, @NonNull ViewPager2 myPublishPages,
      @NonNull TabLayout myPublishTabs) {
    this.rootView = rootView;
    this.myPublishBack = myPublishBack;
    this.myPublishPages = myPublishPages;
    this.myPublishTabs = myPublishTabs;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonMyPublishFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonMyPublishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.person_my_publish_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonMyPublishFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With my_publish_pages missing, the break leaves id at R.id.my_publish_pages and
    // my_publish_tabs is never looked up.
    missingId: {
      id = R.id.my_publish_back;
      AppCompatImageView myPublishBack = ViewBindings.findChildViewById(rootView, id);
      if (myPublishBack == null) {
        break missingId;
      }

      id = R.id.my_publish_pages;
      ViewPager2 myPublishPages = ViewBindings.findChildViewById(rootView, id);
      if (myPublishPages == null) {
        break missingId;
      }

      id = R.id.my_publish_tabs;
      TabLayout myPublishTabs = ViewBindings.findChildViewById(rootView, id);
      if (myPublishTabs == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat and runs only once all three
      // children are found.
      return new PersonMyPublishFragmentBinding((LinearLayoutCompat) rootView, myPublishBack,
          myPublishPages, myPublishTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

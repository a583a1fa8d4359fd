/*
 * Declares the data-binding contract for the person_header_logged_in layout: five child views as
 * final fields plus one bindable HeaderInfo variable, mHeader. setHeader is abstract, so a
 * concrete subclass decides how a new header is stored and turned into view text, while getHeader
 * only reads the field back. The inflate and bind overloads pass the layout id to
 * ViewDataBinding's inflateInternal or bind. They use DataBindingUtil's default component when
 * none is given and cast the result to this type.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.cyrorel.fish.R;
import cn.cyrorel.fish.ui.person.HeaderInfo;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class PersonHeaderLoggedInBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView mainPersonAvatar;

  @NonNull
  public final Guideline mainPersonLine1Guide1;

  @NonNull
  public final Guideline mainPersonLine1Guide2;

  @NonNull
  public final TextView mainPersonNick;

  @NonNull
  public final TextView mainPersonUsername;

  /**
   * Holds the header last passed to setHeader. It stays null until one is set, and getHeader then
   * returns null.
   */
  @Bindable
  protected HeaderInfo mHeader;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding, and the view
   * arguments are stored exactly as given.
   */
  public PersonHeaderLoggedInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView mainPersonAvatar, Guideline mainPersonLine1Guide1,
      Guideline mainPersonLine1Guide2, TextView mainPersonNick, TextView mainPersonUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainPersonAvatar = mainPersonAvatar;
    this.mainPersonLine1Guide1 = mainPersonLine1Guide1;
    this.mainPersonLine1Guide2 = mainPersonLine1Guide2;
    this.mainPersonNick = mainPersonNick;
    this.mainPersonUsername = mainPersonUsername;
  }

  public abstract void setHeader(@Nullable HeaderInfo header);

  @Nullable
  public HeaderInfo getHeader() {
    return mHeader;
  }

  @NonNull
  public static PersonHeaderLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this overload passes null root and false attachToRoot down to
    // inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonHeaderLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonHeaderLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PersonHeaderLoggedInBinding>inflateInternal(inflater, R.layout.person_header_logged_in, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PersonHeaderLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PersonHeaderLoggedInBinding>inflateInternal(inflater, R.layout.person_header_logged_in, null, false, component);
  }

  public static PersonHeaderLoggedInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonHeaderLoggedInBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static three-argument bind with this layout's id, then narrows the
    // returned binding to this type.
    return (PersonHeaderLoggedInBinding)bind(component, view, R.layout.person_header_logged_in);
  }
}

/*
 * Wraps the check_in_exchange layout, whose root is a ConstraintLayout, and binds no child views.
 * inflate creates the tree, and bind only checks and casts the root.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;

public final class CheckInExchangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private CheckInExchangeBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckInExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckInExchangeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflating, so bind receives the layout root; a null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.check_in_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckInExchangeBinding bind(@NonNull View rootView) {
        // The annotation does not stop a null at run time, so this check gives a named error
        // before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new CheckInExchangeBinding((ConstraintLayout) rootView);
    }
}

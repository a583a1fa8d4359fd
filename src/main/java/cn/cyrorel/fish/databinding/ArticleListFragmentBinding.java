/*
 * Holds typed references to the article_list_fragment layout. Its root is a ScrollView, and a
 * RecyclerView, a title text view and a toolbar are found beneath it by id. inflate creates the
 * tree and calls bind. bind requires all three children and throws on the first one it cannot
 * find.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArticleListFragmentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final RecyclerView localArticlesRecycle;

    @NonNull
    public final AppCompatTextView localArticlesTitle;

    @NonNull
    public final Toolbar localArticlesToolBar;

    private ArticleListFragmentBinding(@NonNull ScrollView rootView,
                                       @NonNull RecyclerView localArticlesRecycle, @NonNull AppCompatTextView localArticlesTitle,
                                       @NonNull Toolbar localArticlesToolBar) {
        this.rootView = rootView;
        this.localArticlesRecycle = localArticlesRecycle;
        this.localArticlesTitle = localArticlesTitle;
        this.localArticlesToolBar = localArticlesToolBar;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticleListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the returned root is detached, and its XML layout params are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArticleListFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.article_list_fragment, parent, false);
        // Attaching happens here rather than in the inflater, so bind receives the ScrollView
        // itself. A null parent with attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArticleListFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order listed; the first null breaks out with id still set to that
        // view's id.
        missingId: {
            id = R.id.local_articles_recycle;
            RecyclerView localArticlesRecycle = ViewBindings.findChildViewById(rootView, id);
            if (localArticlesRecycle == null) {
                break missingId;
            }

            id = R.id.local_articles_title;
            AppCompatTextView localArticlesTitle = ViewBindings.findChildViewById(rootView, id);
            if (localArticlesTitle == null) {
                break missingId;
            }

            id = R.id.local_articles_tool_bar;
            Toolbar localArticlesToolBar = ViewBindings.findChildViewById(rootView, id);
            if (localArticlesToolBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ScrollView.
            return new ArticleListFragmentBinding((ScrollView) rootView, localArticlesRecycle,
                    localArticlesTitle, localArticlesToolBar);
        }
        // Resolves the id to its resource name for the message, so a missing toolbar reports the
        // local_articles_tool_bar entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the article_details_fragment layout: a root
 * ConstraintLayout, a footer ConstraintLayout, four text views, a RecyclerView, a toolbar and a
 * WebView. inflate builds the view tree and hands it to bind. bind looks up each child by id and
 * fails on the first one it cannot find. The private constructor only stores what bind found, and
 * callers get the tree back through getRoot.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArticleDetailsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout articleFooter;

    @NonNull
    public final AppCompatTextView articleGoHome;

    @NonNull
    public final AppCompatTextView articleNext;

    @NonNull
    public final AppCompatTextView articlePre;

    @NonNull
    public final RecyclerView articleRecommend;

    @NonNull
    public final AppCompatTextView articleTitle;

    @NonNull
    public final Toolbar articleToolBar;

    @NonNull
    public final WebView articleWebView;

    private ArticleDetailsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout articleFooter,
                                          @NonNull AppCompatTextView articleGoHome, @NonNull AppCompatTextView articleNext, @NonNull AppCompatTextView articlePre,
                                          @NonNull RecyclerView articleRecommend, @NonNull AppCompatTextView articleTitle, @NonNull Toolbar articleToolBar,
                                          @NonNull WebView articleWebView) {
        this.rootView = rootView;
        this.articleFooter = articleFooter;
        this.articleGoHome = articleGoHome;
        this.articleNext = articleNext;
        this.articlePre = articlePre;
        this.articleRecommend = articleRecommend;
        this.articleTitle = articleTitle;
        this.articleToolBar = articleToolBar;
        this.articleWebView = articleWebView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The same view bind was given, cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ArticleDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is left detached and its XML layout params are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArticleDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Parent is passed only so the inflater can build layout params for the root. Attaching is
        // done by hand below, because inflating with attach set would return parent instead of the
        // layout root that bind needs.
        View root = inflater.inflate(R.layout.article_details_fragment, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArticleDetailsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break leaves id holding the first
        // missing view's id. Lookups run in field order and stop at the first null.
        missingId: {
            id = R.id.article_footer;
            ConstraintLayout articleFooter = ViewBindings.findChildViewById(rootView, id);
            if (articleFooter == null) {
                break missingId;
            }

            id = R.id.article_go_home;
            AppCompatTextView articleGoHome = ViewBindings.findChildViewById(rootView, id);
            if (articleGoHome == null) {
                break missingId;
            }

            id = R.id.article_next;
            AppCompatTextView articleNext = ViewBindings.findChildViewById(rootView, id);
            if (articleNext == null) {
                break missingId;
            }

            id = R.id.article_pre;
            AppCompatTextView articlePre = ViewBindings.findChildViewById(rootView, id);
            if (articlePre == null) {
                break missingId;
            }

            id = R.id.article_recommend;
            RecyclerView articleRecommend = ViewBindings.findChildViewById(rootView, id);
            if (articleRecommend == null) {
                break missingId;
            }

            id = R.id.article_title;
            AppCompatTextView articleTitle = ViewBindings.findChildViewById(rootView, id);
            if (articleTitle == null) {
                break missingId;
            }

            id = R.id.article_tool_bar;
            Toolbar articleToolBar = ViewBindings.findChildViewById(rootView, id);
            if (articleToolBar == null) {
                break missingId;
            }

            id = R.id.article_web_view;
            WebView articleWebView = ViewBindings.findChildViewById(rootView, id);
            if (articleWebView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ArticleDetailsFragmentBinding((ConstraintLayout) rootView, articleFooter,
                    articleGoHome, articleNext, articlePre, articleRecommend, articleTitle,
                    articleToolBar, articleWebView);
        }
        // Example: if only article_web_view is absent, the seven earlier lookups succeed, and the
        // message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

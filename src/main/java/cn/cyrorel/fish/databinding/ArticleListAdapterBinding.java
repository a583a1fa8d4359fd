/*
 * Holds typed references to the article_list_adapter layout: a root ConstraintLayout, a Guideline
 * and two text views. inflate creates the tree and passes it to bind. bind finds each child by id
 * in order and throws, naming the first missing one. The constructor just stores the results.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import cn.cyrorel.fish.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArticleListAdapterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guildLineTitleRight;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView titleZan;

    private ArticleListAdapterBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull Guideline guildLineTitleRight, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView titleZan) {
        this.rootView = rootView;
        this.guildLineTitleRight = guildLineTitleRight;
        this.titleText = titleText;
        this.titleZan = titleZan;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticleListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArticleListAdapterBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's root rather than
        // parent; parent still supplies the layout params.
        View root = inflater.inflate(R.layout.article_list_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArticleListAdapterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is assigned before each lookup, so the failure message below can name the
            // view that broke the chain.
            id = R.id.guild_line_title_right;
            Guideline guildLineTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (guildLineTitleRight == null) {
                break missingId;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.title_zan;
            AppCompatTextView titleZan = ViewBindings.findChildViewById(rootView, id);
            if (titleZan == null) {
                break missingId;
            }

            // Reached only when all three lookups found a view; the cast fails with
            // ClassCastException for a root that is not a ConstraintLayout.
            return new ArticleListAdapterBinding((ConstraintLayout) rootView, guildLineTitleRight,
                    titleText, titleZan);
        }
        // Example: with title_zan absent, guild_line_title_right and title_text are found, id
        // stays R.id.title_zan, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

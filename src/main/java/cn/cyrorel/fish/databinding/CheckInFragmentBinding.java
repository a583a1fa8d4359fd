/*
 * Holds typed references to the check_in_fragment layout: a root LinearLayoutCompat with sixteen
 * required child views. Among them are a coin card, icon, count and arrow views, a ViewPager2, a
 * TabLayout, a toolbar, a weekly ConstraintLayout and RecyclerView, a patch card row with its
 * text, and three MaterialButtons. inflate builds the tree and hands it to bind. bind resolves
 * every child by id in field order and throws on the first missing one. The private constructor
 * only stores them, so each public field is non-null once a binding exists.
 */
package cn.cyrorel.fish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.cyrorel.fish.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckInFragmentBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot; it is not itself looked up by id.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialCardView checkInCoin;

    @NonNull
    public final AppCompatImageView checkInCoinArrow;

    @NonNull
    public final AppCompatTextView checkInCoinCount;

    @NonNull
    public final AppCompatImageView checkInCoinIcon;

    @NonNull
    public final ViewPager2 checkInGiftPage;

    @NonNull
    public final TabLayout checkInGiftTabs;

    @NonNull
    public final AppCompatTextView checkInStats;

    @NonNull
    public final Toolbar checkInTopBar;

    @NonNull
    public final ConstraintLayout checkInWeekly;

    @NonNull
    public final RecyclerView checkInWeeklyList;

    @NonNull
    public final AppCompatTextView checkInWelcome;

    @NonNull
    public final LinearLayoutCompat patchCardLine;

    @NonNull
    public final AppCompatTextView patchCardText;

    @NonNull
    public final MaterialButton shiPinLingQu;

    @NonNull
    public final MaterialButton shuangBeiLingQu;

    @NonNull
    public final MaterialButton yiJianBuQian;

    /**
     * Private, so outside this class instances come only from bind, which passes none of the
     * sixteen views as null.
     */
    private CheckInFragmentBinding(@NonNull LinearLayoutCompat rootView,
                                   @NonNull MaterialCardView checkInCoin, @NonNull AppCompatImageView checkInCoinArrow,
                                   @NonNull AppCompatTextView checkInCoinCount, @NonNull AppCompatImageView checkInCoinIcon,
                                   @NonNull ViewPager2 checkInGiftPage, @NonNull TabLayout checkInGiftTabs,
                                   @NonNull AppCompatTextView checkInStats, @NonNull Toolbar checkInTopBar,
                                   @NonNull ConstraintLayout checkInWeekly, @NonNull RecyclerView checkInWeeklyList,
                                   @NonNull AppCompatTextView checkInWelcome, @NonNull LinearLayoutCompat patchCardLine,
                                   @NonNull AppCompatTextView patchCardText, @NonNull MaterialButton shiPinLingQu,
                                   @NonNull MaterialButton shuangBeiLingQu, @NonNull MaterialButton yiJianBuQian) {
        this.rootView = rootView;
        this.checkInCoin = checkInCoin;
        this.checkInCoinArrow = checkInCoinArrow;
        this.checkInCoinCount = checkInCoinCount;
        this.checkInCoinIcon = checkInCoinIcon;
        this.checkInGiftPage = checkInGiftPage;
        this.checkInGiftTabs = checkInGiftTabs;
        this.checkInStats = checkInStats;
        this.checkInTopBar = checkInTopBar;
        this.checkInWeekly = checkInWeekly;
        this.checkInWeeklyList = checkInWeeklyList;
        this.checkInWelcome = checkInWelcome;
        this.patchCardLine = patchCardLine;
        this.patchCardText = patchCardText;
        this.shiPinLingQu = shiPinLingQu;
        this.shuangBeiLingQu = shuangBeiLingQu;
        this.yiJianBuQian = yiJianBuQian;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // The same object bind was given, cast to LinearLayoutCompat.
        return rootView;
    }

    @NonNull
    public static CheckInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent: the root is left detached and its XML layout params are
        // dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckInFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout root rather than
        // parent, which bind needs; parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.check_in_fragment, parent, false);
        // A true flag with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckInFragmentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it names the missing view.
        int id;
        // Labeled block used as a single exit: every failed lookup breaks to the shared error path
        // after it instead of throwing in place.
        missingId: {
            // The order of these lookups sets which view is reported when several are absent: the
            // earliest in this list wins.
            id = R.id.check_in_coin;
            MaterialCardView checkInCoin = ViewBindings.findChildViewById(rootView, id);
            if (checkInCoin == null) {
                break missingId;
            }

            id = R.id.check_in_coin_arrow;
            AppCompatImageView checkInCoinArrow = ViewBindings.findChildViewById(rootView, id);
            if (checkInCoinArrow == null) {
                break missingId;
            }

            id = R.id.check_in_coin_count;
            AppCompatTextView checkInCoinCount = ViewBindings.findChildViewById(rootView, id);
            if (checkInCoinCount == null) {
                break missingId;
            }

            id = R.id.check_in_coin_icon;
            AppCompatImageView checkInCoinIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkInCoinIcon == null) {
                break missingId;
            }

            id = R.id.check_in_gift_page;
            ViewPager2 checkInGiftPage = ViewBindings.findChildViewById(rootView, id);
            if (checkInGiftPage == null) {
                break missingId;
            }

            id = R.id.check_in_gift_tabs;
            TabLayout checkInGiftTabs = ViewBindings.findChildViewById(rootView, id);
            if (checkInGiftTabs == null) {
                break missingId;
            }

            id = R.id.check_in_stats;
            AppCompatTextView checkInStats = ViewBindings.findChildViewById(rootView, id);
            if (checkInStats == null) {
                break missingId;
            }

            id = R.id.check_in_top_bar;
            Toolbar checkInTopBar = ViewBindings.findChildViewById(rootView, id);
            if (checkInTopBar == null) {
                break missingId;
            }

            id = R.id.check_in_weekly;
            ConstraintLayout checkInWeekly = ViewBindings.findChildViewById(rootView, id);
            if (checkInWeekly == null) {
                break missingId;
            }

            id = R.id.check_in_weekly_list;
            RecyclerView checkInWeeklyList = ViewBindings.findChildViewById(rootView, id);
            if (checkInWeeklyList == null) {
                break missingId;
            }

            id = R.id.check_in_welcome;
            AppCompatTextView checkInWelcome = ViewBindings.findChildViewById(rootView, id);
            if (checkInWelcome == null) {
                break missingId;
            }

            // patch_card_line and patch_card_text follow the weekly views. Reordering these blocks
            // changes only which missing id gets reported, not the result when all views are
            // present.
            id = R.id.patch_card_line;
            LinearLayoutCompat patchCardLine = ViewBindings.findChildViewById(rootView, id);
            if (patchCardLine == null) {
                break missingId;
            }

            id = R.id.patch_card_text;
            AppCompatTextView patchCardText = ViewBindings.findChildViewById(rootView, id);
            if (patchCardText == null) {
                break missingId;
            }

            id = R.id.shi_pin_ling_qu;
            MaterialButton shiPinLingQu = ViewBindings.findChildViewById(rootView, id);
            if (shiPinLingQu == null) {
                break missingId;
            }

            id = R.id.shuang_bei_ling_qu;
            MaterialButton shuangBeiLingQu = ViewBindings.findChildViewById(rootView, id);
            if (shuangBeiLingQu == null) {
                break missingId;
            }

            id = R.id.yi_jian_bu_qian;
            MaterialButton yiJianBuQian = ViewBindings.findChildViewById(rootView, id);
            if (yiJianBuQian == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed; the cast throws ClassCastException
            // if the root is not a LinearLayoutCompat.
            return new CheckInFragmentBinding((LinearLayoutCompat) rootView, checkInCoin,
                    checkInCoinArrow, checkInCoinCount, checkInCoinIcon, checkInGiftPage,
                    checkInGiftTabs, checkInStats, checkInTopBar, checkInWeekly, checkInWeeklyList,
                    checkInWelcome, patchCardLine, patchCardText, shiPinLingQu, shuangBeiLingQu,
                    yiJianBuQian);
        }
        // Example: if check_in_stats and yi_jian_bu_qian are both missing, the first six lookups
        // succeed and the seventh breaks with id = R.id.check_in_stats, so only that name appears
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus the package-qualified resource name of the missing
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

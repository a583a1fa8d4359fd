/*
 * Copies the fields of a HeaderInfo into three text views of person_header_logged_in. mapBindings
 * collects seven views into an array indexed by slot, the constructor hands them out, and
 * invalidateAll schedules the first rebind. setHeader stores the header, sets dirty flag 0x1 and
 * requests a rebind. executeBindings later takes and clears the flags under the same lock and, if
 * either flag is set, writes the nick, an ID line and a three-number stats line.
 */
package cn.cyrorel.fish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.cyrorel.fish.BindingVariables;
import cn.cyrorel.fish.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class PersonHeaderLoggedInBindingImpl extends PersonHeaderLoggedInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives the three views that carry no expression their slots 4 to 6. The constructor reads
        // slot 0 as the root and slots 1 to 3 as the three text views.
        sViewsWithIds.put(R.id.main_person_avatar, 4);
        sViewsWithIds.put(R.id.main_person_line_1_guide_1, 5);
        sViewsWithIds.put(R.id.main_person_line_1_guide_2, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;

    public PersonHeaderLoggedInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the total slot count, matching indexes 0 to 6 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PersonHeaderLoggedInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mainPersonNick.setTag(null);
        this.mainPersonUsername.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings fills the text views even if
        // setHeader is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone still falls inside the 0x3 mask that
                // executeBindings tests, so a full refresh runs either way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setHeader or invalidateAll until the next executeBindings resets
            // mDirtyFlags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id but header leaves state unchanged and returns false.
        if (BindingVariables.HEADER_VARIABLE == variableId) {
            setHeader((cn.cyrorel.fish.ui.person.HeaderInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable cn.cyrorel.fish.ui.person.HeaderInfo Header) {
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for the header property are told before the rebind that redraws the text is
        // scheduled.
        notifyPropertyChanged(BindingVariables.HEADER_VARIABLE);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observed field exists and no change is ever
        // handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together means a setHeader arriving during a bind sets a
        // fresh bit and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String formatIdHeaderGetId = null;
        int headerPublish = 0;
        int headerPraised = 0;
        int headerCoins = 0;
        java.lang.String headerGetNick = null;
        cn.cyrorel.fish.ui.person.HeaderInfo header = mHeader;
        long headerId = 0;
        java.lang.String formatHeaderCoinsHeaderPraisedHeaderPublish = null;

        // Example: after setHeader alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so every
        // value is recomputed. With no flag set, the views keep their current text.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null header every local keeps its default, so the nick view gets null and
                // both formatted lines show zeros.
                if (header != null) {
                    // read header.publish
                    headerPublish = header.getPublish();
                    // read header.praised
                    headerPraised = header.getPraised();
                    // read header.coins
                    headerCoins = header.getCoins();
                    // read header.getNick()
                    headerGetNick = header.getNick();
                    // read header.getId()
                    headerId = header.getId();
                }


                // read String.format("\u79ef\u5206\uff1a%d  \u83b7\u8d5e\uff1a%d  \u53d1\u5e03\uff1a%d ", header.coins, header.praised, header.publish)
                formatHeaderCoinsHeaderPraisedHeaderPublish = java.lang.String.format("\u79ef\u5206\uff1a%d  \u83b7\u8d5e\uff1a%d  \u53d1\u5e03\uff1a%d ", headerCoins, headerPraised, headerPublish);


                // read String.format("ID\uff1a%s", header.getId())
                formatIdHeaderGetId = java.lang.String.format("ID\uff1a%s", headerId);
        }
        // Uses the same mask as the compute block, so the views are written only when their values
        // were just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mainPersonNick, headerGetNick);
            // headerId is a long formatted through %s, so it prints in decimal. An id of 42 gives
            // the prefix followed by 42.
            TextViewBindingAdapter.setText(this.mainPersonUsername, formatIdHeaderGetId);
            // The three %d slots take coins, praised and publish in that order. For example, 10, 3
            // and 1 appear in that order in the line.
            TextViewBindingAdapter.setText(this.mboundView3, formatHeaderCoinsHeaderPraisedHeaderPublish);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}

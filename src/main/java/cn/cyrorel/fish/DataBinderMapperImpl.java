/*
 * Maps between layout resources, view tags and binding objects, and handles one layout,
 * person_header_logged_in. The static layoutIdMap turns a resource id into the local constant 1.
 * getDataBinder switches on that constant after checking the view's tag. LayoutTagLookup goes the
 * other way, from tag string to resource id, for getLayoutId. VariableNameLookup turns the ids in
 * BindingVariables back into names. collectDependencies returns one further mapper, the base
 * adapters one.
 */
package cn.cyrorel.fish;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.cyrorel.fish.databinding.PersonHeaderLoggedInBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Must stay positive, because SparseIntArray.get returns 0 for an absent key and getDataBinder
     * reads 0 as a layout it does not handle.
     */
    public static final int personHeaderLayoutId = 1;
    public static final SparseIntArray layoutIdMap;

    static {
        layoutIdMap = new SparseIntArray(1);
        layoutIdMap.put(R.layout.person_header_logged_in, personHeaderLayoutId);
    }

    public static class VariableNameLookup {
        public final static SparseArray<String> variableNames;
        static {
            variableNames = new SparseArray<String>(2);
            variableNames.put(BindingVariables.ALL_VARIABLE, "_all");
            variableNames.put(BindingVariables.HEADER_VARIABLE, "header");
        }
    }


    public static class LayoutTagLookup {
        public final static HashMap<String, Integer> tagToLayoutId;
        static {
            final Integer layoutIds[] = {R.layout.person_header_logged_in};
            // Each tag pairs with the layout at the same index in layoutIds, so both must keep
            // equal length and order.
            final java.lang.String tags[] = {"layout/person_header_logged_in_0"};
            tagToLayoutId = new HashMap<String, Integer>(1);
            for (int i = 0; i < layoutIds.length; ++i) {
                tagToLayoutId.put(tags[i], layoutIds[i]);
            }
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int variableId) {
        // Unknown ids give null.
        return VariableNameLookup.variableNames.get(variableId);
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view, final int layoutId) {
        // Example: R.layout.person_header_logged_in gives 1 and goes on to the tag check, while
        // any other id gives 0 and falls through to return null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) throw new RuntimeException("view must have a tag");
            switch(localizedLayoutId){
                case personHeaderLayoutId: {
                    // Only this exact tag builds the binding; any other non-null tag reaches the
                    // IllegalArgumentException below.
                    if ("layout/person_header_logged_in_0".equals(tag)) {
                        return new PersonHeaderLoggedInBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for person_header_logged_in is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View[] views, final int layoutId) {
        if(views == null || views.length == 0) return null;
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Gives null for unregistered layouts or when the first view has a tag, and throws only
        // for an untagged first view of a known layout, so no multi-view binding is ever built
        // here.
        if(localizedLayoutId <= 0 || views[0].getTag() != null) return null;
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0; "layout/person_header_logged_in_0" gives
        // R.layout.person_header_logged_in.
        if (tag == null) return 0;
        Integer layoutId = LayoutTagLookup.tagToLayoutId.get(tag);
        return layoutId == null ? 0 : layoutId;
    }
}

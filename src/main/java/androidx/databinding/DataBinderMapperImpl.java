package androidx.databinding;

/**
 * The mapper that Android's Gradle plugin generates and DataBindingUtil loads by this name: it hands
 * layouts on to the app's own cn.cyrorel.fish.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's own mapper is the only one merged in, so only its layouts resolve.
        addMapper(new cn.cyrorel.fish.DataBinderMapperImpl());
    }
}

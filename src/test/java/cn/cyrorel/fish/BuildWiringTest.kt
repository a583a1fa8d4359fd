package cn.cyrorel.fish

import android.view.ContextThemeWrapper
import android.view.LayoutInflater

import cn.cyrorel.fish.databinding.LoginHomeFragmentBinding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The build's wiring: the linked resources carry the ids of the checked-in R.java, and a compiled layout inflates
 * through the app's own binding class.
 */
@RunWith(RobolectricTestRunner::class)
class BuildWiringTest {
    /**
     * The cast fails at once if the application class in use is not FishApplication.
     */
    private val context = RuntimeEnvironment.getApplication() as FishApplication

    @Test
    fun checkedInIdsNameTheLinkedResources() {
        assertEquals("main_activity", context.resources.getResourceEntryName(R.layout.main_activity))
        assertEquals("nav_view", context.resources.getResourceEntryName(R.id.nav_view))
        assertEquals("钓鱼", context.getString(R.string.app_name))
    }

    @Test
    fun layoutInflatesThroughItsBinding() {
        // Inflated under AppTheme, as in the app, so that theme attributes used by the layout
        // resolve.
        val binding = LoginHomeFragmentBinding.inflate(LayoutInflater.from(ContextThemeWrapper(context, R.style.AppTheme)))
        assertNotNull(binding.root)
        // The binding's root is the layout's top element, so it carries the layout's own id.
        assertEquals(R.id.login_home, binding.root.id)
    }
}

/*
 * Follows the EULA link on the policy sheet that MainActivity shows at start, checks that the
 * started intent targets CommonWebActivity, then builds that activity from the same intent and
 * checks the page it loads and that its close button finishes it.
 */
package cn.cyrorel.fish.ui.common

import android.view.View
import android.webkit.WebView
import android.widget.TextView

import cn.cyrorel.fish.R
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.PolicySheet

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonWebActivityTest {
    @Test
    fun thePolicyLinkOpensThePageAndCloseFinishes() {
        TestServers.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling lets the sheet's fragment transaction commit, so it can then be found by its tag.
        shadowOf(main.mainLooper).idle()
        val sheet = main.supportFragmentManager.findFragmentByTag(PolicySheet.TAG) as PolicySheet
        sheet.requireDialog().findViewById<TextView>(R.id.sheet_eula).performClick()
        // Robolectric records the started intent rather than launching it; the activity is built
        // from it by hand below.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, intent.component!!.className)

        val web = Robolectric.buildActivity(CommonWebActivity::class.java, intent).setup().get()
        val view = web.findViewById<WebView>(R.id.common_web_view)
        assertEquals("https://angler.example/fish/eula.html", shadowOf(view).lastLoadedUrl)
        web.findViewById<View>(R.id.common_web_close).performClick()
        assertTrue(web.isFinishing)
    }
}

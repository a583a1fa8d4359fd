/*
 * Exercises the recognition page opened by Home's recognition buttons. Each test opens the page,
 * picks or cancels in the picker the page opens on start, and taps confirm. It then checks the
 * result rows, the search URL loaded into the page's WebView, and toasts or dialog messages. The
 * recognition token is static state in TokenService. setUp waits until the freshly built activity
 * has one, and tearDown nulls it between tests. Servers start once for the class, before any
 * activity asks for a token.
 */
package cn.cyrorel.fish.ui.home.identify

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.R
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.remote.fish.TokenService
import cn.cyrorel.fish.ui.home.Gallery
import cn.cyrorel.fish.ui.home.homeButton
import cn.cyrorel.fish.ui.home.tap
import cn.cyrorel.fish.ui.home.tapNavigation
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.waitUntil

import java.net.ServerSocket

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * 拍照识鱼 and the five 识别 buttons on Home: a photo through the real picker page, recognised by the stand-in
 * recognition service with the token the stand-in backend issued.
 */
@RunWith(RobolectricTestRunner::class)
class IdentifyFragmentTest {
    companion object {
        // The app asks for its token as it starts, before @Before: the stand-ins start ahead of it.
        @BeforeClass @JvmStatic
        fun servers() {
            TestServers.start()
        }
    }

    /**
     * Kept so a test can recreate the activity; activity is reassigned after a recreate so later
     * lookups use the new instance.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        (RuntimeEnvironment.getApplication() as FishApplication).agreedPolicy()
        Gallery.reset()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // The token stays null until the request made as the activity starts completes; every
        // confirm tap in this class needs it set.
        waitUntil("the recognition token") { TokenService.baiduAiToken != null }
    }

    /** The next test waits for the token its own start asks for, not this one's. */
    @After
    fun tearDown() {
        TokenService.baiduAiToken = null
    }

    /**
     * Gallery.later() is set before the button tap because the page opens its picker as soon as it
     * starts; the idle commits the transaction so the tag lookup finds the fragment.
     */
    private fun open(label: String): IdentifyFragment {
        Gallery.later()
        tap(homeButton(activity, label))
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("IdentifyFragment") as IdentifyFragment
    }

    private fun IdentifyFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Reads the last URL handed to the WebView from its shadow; no page is fetched.
     */
    private fun IdentifyFragment.url() = shadowOf(requireView().findViewById<WebView>(R.id.classify_result_baike_content)).lastLoadedUrl

    /**
     * Gives null when there is no dialog, when the latest one was dismissed or when it has no
     * message view, so a wait cannot pass on an earlier dialog's text.
     */
    private fun dialogMessage() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun eachButtonRecognisesItsKindAndOpensTheSearchOfAResult() {
        // button, its page title, then the stand-in's first two names of that kind with the colours it knows them by
        val kinds = listOf(
            listOf("拍照识鱼", "拍照识鱼", "鲤鱼", 0xC88C3C, "鲫鱼", 0x96968C),
            listOf("识动物", "动物识别", "鲤鱼", 0xC88C3C, "鲫鱼", 0x96968C),
            listOf("识植物", "植物识别", "芦苇", 0xBEAA6E, "荷花", 0xEB96B4),
            listOf("识果蔬", "果蔬食材识别", "番茄", 0xDC2828, "胡萝卜", 0xF0821E),
            listOf("拍照识车", "车型识别", "大众朗逸", 0xF0F0F0, "丰田卡罗拉", 0xB4B4BE),
            listOf("食物卡路里", "食物卡路里识别", "红烧鱼\n140 cal/100g", 0x96461E, "清蒸鲈鱼\n105 cal/100g", 0xDCD2BE))
        // Each photo has two colour areas weighted 60 and 40; the scores asserted below, 概率：60.00%
        // and 概率：40.00%, follow these weights.
        val photos = kinds.map { Gallery.photo(it[3] as Int to 60, it[5] as Int to 40) }
        // Destructures the first five entries of each row; the first colour is skipped, and the
        // second colour (index 5) was only needed for the photo above.
        kinds.forEachIndexed { i, (button, title, first, _, second) ->
            val page = open(button as String)
            assertEquals(title, page.text(R.id.classify_title))
            Gallery.pick(Gallery.openedPicker(activity), photos[i])
            tap(page.requireView().findViewById(R.id.classify_confirm))
            // The adapter is set only when results arrive, so its presence marks the end of
            // recognition; the idle then lets the RecyclerView bind its first two rows.
            waitUntil("$button's results") { page.resultRecycler.adapter != null }
            shadowOf(Looper.getMainLooper()).idle()
            // !! fails if fewer than two rows were bound.
            val items = (0..1).map { page.resultRecycler.findViewHolderForAdapterPosition(it)!!.itemView }
            assertEquals(listOf(first, second), items.map { it.findViewById<TextView>(R.id.classify_result_name).text.toString() })
            assertEquals(listOf("概率：60.00%", "概率：40.00%"), items.map { it.findViewById<TextView>(R.id.classify_result_score).text.toString() })
            // For calories the name has a second line, for example '红烧鱼\n140 cal/100g'; only '红烧鱼'
            // is searched and shown as the title.
            val firstName = (first as String).substringBefore('\n')
            // The first result is loaded and shown as the title without any tap.
            assertEquals("https://cn.bing.com/search?q=${Uri.encode(firstName)}", page.url())
            assertEquals(firstName, page.text(R.id.classify_title))
            tap(items[1])
            assertEquals("https://cn.bing.com/search?q=${Uri.encode((second as String).substringBefore('\n'))}", page.url())
            // Navigating up closes the page, so the next button opens a fresh one; the idle
            // completes the pop.
            tapNavigation(page.requireView().findViewById(R.id.classify_tool_bar))
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aNetworkFailureIsToldInAToast() {
        val fish = Gallery.photo(0xC88C3C to 100)
        val page = open("识动物")
        Gallery.pick(Gallery.openedPicker(activity), fish)
        // Kept so finally can restore the host that the other tests rely on.
        val host = System.getProperty("baidu.ai.host")
        // A local port that nothing listens on.
        System.setProperty("baidu.ai.host", "http://localhost:" + ServerSocket(0).use { it.localPort })
        try {
            // The request goes to the unreachable port and surfaces as the 网络错误 toast.
            tap(page.requireView().findViewById(R.id.classify_confirm))
            waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "网络错误" }
        } finally {
            System.setProperty("baidu.ai.host", host)
        }
    }

    @Test
    fun cancellingThePickerClosesThePage() {
        Gallery.photo(0xC88C3C to 100)
        open("识动物")
        Gallery.cancel(Gallery.openedPicker(activity))
        waitUntil("page closed") { activity.supportFragmentManager.findFragmentByTag("IdentifyFragment") == null }
    }

    @Test
    fun withoutAPhotoOrAUsableTokenOrAPictureItSaysSo() {
        val fish = Gallery.photo(0xC88C3C to 100)
        val broken = Gallery.brokenPhoto()
        // Nothing picked yet.
        var page = open("识动物")
        tap(page.requireView().findViewById(R.id.classify_confirm))
        // With nothing picked the page answers with a dialog, not a toast; cancelling the
        // still-open picker then closes this page.
        assertEquals("未选择图片", dialogMessage())
        Gallery.cancel(Gallery.openedPicker(activity))

        // The token ran out: the app fetches a new one and asks to wait; the next try recognises.
        page = open("识动物")
        Gallery.pick(Gallery.openedPicker(activity), fish)
        // expireTime = 0 makes expired() true, so the tap starts a token fetch instead of a
        // recognition; waiting for expired() == false shows the new token arrived.
        TokenService.baiduAiToken = TokenService.baiduAiToken!!.copy(expireTime = 0)
        tap(page.requireView().findViewById(R.id.classify_confirm))
        assertEquals("休息一小会，功能加载中...", dialogMessage())
        waitUntil("a fresh token") { TokenService.baiduAiToken?.expired() == false }
        tap(page.requireView().findViewById(R.id.classify_confirm))
        waitUntil("results") { page.resultRecycler.adapter != null }
        tapNavigation(page.requireView().findViewById(R.id.classify_tool_bar))

        // A token the backend never issued: the service answers 401.
        page = open("识植物")
        Gallery.pick(Gallery.openedPicker(activity), fish)
        // Only accessToken changes and expiry is kept, so the app treats the token as valid and
        // sends it.
        TokenService.baiduAiToken = TokenService.baiduAiToken!!.copy(accessToken = "not-issued")
        tap(page.requireView().findViewById(R.id.classify_confirm))
        waitUntil("the failure") { dialogMessage() == "识别失败，请稍后再试" }
        // No adapter means no partial result was shown after the rejection.
        assertNull(page.resultRecycler.adapter)
        // With a valid token again, the next tap asks the service again and recognises.
        TokenService.init()
        waitUntil("a fresh token") { TokenService.baiduAiToken?.accessToken != "not-issued" }
        tap(page.requireView().findViewById(R.id.classify_confirm))
        waitUntil("results on a second try") { page.resultRecycler.adapter != null }
        tapNavigation(page.requireView().findViewById(R.id.classify_tool_bar))

        // A file the service cannot read as a picture: an empty result.
        page = open("食物卡路里")
        Gallery.pick(Gallery.openedPicker(activity), broken)
        tap(page.requireView().findViewById(R.id.classify_confirm))
        waitUntil("the empty result") { dialogMessage() == "无法识别图片内容，换张图片试试" }
        // After an empty result the confirm button is still visible for another try.
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.classify_confirm).visibility)
    }

    @Test
    fun aRecreatedPageKeepsItsKind() {
        open("识植物")
        activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentByTag("IdentifyFragment") as IdentifyFragment
        assertEquals("植物识别", page.text(R.id.classify_title))
    }
}

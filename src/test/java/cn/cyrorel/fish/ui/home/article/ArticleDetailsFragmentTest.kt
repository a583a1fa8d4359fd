/*
 * Opens article lists from the home tab's wiki group, opens an article and follows its next,
 * previous, recommendation and home controls, reading titles from the views and the HTML that was
 * loaded into the WebView. The controller is kept so one test can recreate the activity and check
 * what the fragment manager restores. The RecyclerViews have no size under Robolectric until they
 * are measured and laid out by hand, which is what creates their view holders. Notices at either
 * end of a category are read as the message of the latest dialog.
 */
package cn.cyrorel.fish.ui.home.article

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.R
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.ui.home.HomeFragment
import cn.cyrorel.fish.ui.main.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The articles of the home tab: a list, an article rendered from its markdown, paging and the way back home.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailsFragmentTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        TestServers.start()
        (RuntimeEnvironment.getApplication() as FishApplication).agreedPolicy()
        // The controller, not only the activity, is kept so the recreate test can rebuild the
        // screen.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * Each click is followed by a looper run, so the fragment transactions it starts have
     * committed by the next line.
     */
    private fun View.click() {
        performClick()
        shadowOf(activity.mainLooper).idle()
    }

    /** Opens the list behind the home button with this label and taps its row at this position. */
    private fun openArticle(list: String, position: Int): ArticleDetailsFragment {
        val home = activity.supportFragmentManager.fragments.single { it is HomeFragment }.requireView()
        val group = home.findViewById<ViewGroup>(R.id.wiki_group)
        (0 until group.childCount).map { group.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.home_button_text).text == list }.click()
        // The last list is taken because lists stack in the fragment manager, and the newest one
        // is the one just opened.
        val rows = activity.supportFragmentManager.fragments.filterIsInstance<ArticleListFragment>().last()
            .requireView().findViewById<RecyclerView>(R.id.local_articles_recycle)
        // Without this measure and layout the list has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        rows.findViewHolderForAdapterPosition(position)!!.itemView.click()
        // Each tapped article is added as a new details page, so the newest page is the one just
        // opened.
        return pages().last()
    }

    private fun pages() = activity.supportFragmentManager.fragments.filterIsInstance<ArticleDetailsFragment>()

    private fun ArticleDetailsFragment.title() = requireView().findViewById<TextView>(R.id.article_title).text

    /**
     * Reads what the page last passed to loadData, that is, the article's markdown rendered as
     * HTML.
     */
    private fun ArticleDetailsFragment.html() =
        shadowOf(requireView().findViewById<WebView>(R.id.article_web_view)).lastLoadData.data

    private fun lastMessage() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text

    @Test
    fun anArticleShowsItsMarkdownAndPagesWithinItsCategory() {
        // Position 0 of 鱼类百科 is 鲫鱼, the first in its category, so the previous button only shows a
        // notice.
        val page = openArticle("鱼类百科", 0)
        assertEquals("鲫鱼", page.title())
        assertTrue(page.html(), page.html().startsWith("<h1>鲫鱼</h1>\n<p>"))
        page.requireView().findViewById<View>(R.id.article_pre).click()
        assertEquals("已经是第一篇了", lastMessage())
        page.requireView().findViewById<View>(R.id.article_next).click()
        // Two steps go 鲫鱼, then 鲤鱼, then 草鱼, the last in the category; the page is reused rather
        // than stacked.
        page.requireView().findViewById<View>(R.id.article_next).click()
        assertEquals("草鱼", page.title())
        assertTrue(page.html().startsWith("<h1>草鱼</h1>"))
        page.requireView().findViewById<View>(R.id.article_next).click()
        // At the last article next shows a notice and the title stays the same.
        assertEquals("已经是最后一篇了", lastMessage())
        assertEquals("草鱼", page.title())
    }

    @Test
    fun recommendationsOpenOtherArticlesAndGoHomeClosesThemAll() {
        val first = openArticle("新手指南", 0)
        assertEquals("论一个钓鱼佬的基本修养，钓鱼黑话知多少", first.title())
        val recommends = first.requireView().findViewById<RecyclerView>(R.id.article_recommend)
        recommends.measure(0, 0); recommends.layout(0, 0, 1000, 500)
        // Position 1 of the recommendations opens another article as a new details page on top.
        recommends.findViewHolderForAdapterPosition(1)!!.itemView.click()
        assertEquals("科学作息，合理垂钓", pages().last().title())
        assertTrue(pages().last().html().startsWith("<h1>科学作息，合理垂钓</h1>"))
        pages().last().requireView().findViewById<View>(R.id.article_go_home).click()
        // Go home removes every details page, not only the top one.
        assertTrue(pages().isEmpty())
    }

    @Test
    fun aRecreatedScreenKeepsTheListAndTheLastArticleShown() {
        openArticle("鱼类百科", 0).requireView().findViewById<View>(R.id.article_next).click()
        // After recreation the fragment manager restores the list and the page; the page must show
        // 鲤鱼, reached by next, not the 鲫鱼 first opened.
        activity = controller.recreate().get()
        shadowOf(activity.mainLooper).idle()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ArticleListFragment>().single()
        assertEquals("鱼类百科", list.binding.localArticlesTitle.text)
        assertEquals("鲤鱼", pages().single().title())
    }

    @Test
    fun aTipHasNoArticleBeforeOrAfterIt() {
        val tip = Article("雨天垂钓", "RainyDay", ArticleType.Tips)
        // For this tip both pre and next give null.
        assertNull(Articles.pre(tip))
        assertNull(Articles.next(tip))
    }
}

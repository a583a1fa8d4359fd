package cn.cyrorel.fish.ui.home.checkin

import android.content.DialogInterface
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.R
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.db.entity.User
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.remote.fish.AccountService
import cn.cyrorel.fish.remote.fish.CheckInService
import cn.cyrorel.fish.remote.fish.LoginResp
import cn.cyrorel.fish.stub.BackendStub
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.util.DateUtils
import cn.cyrorel.fish.util.JsonUtil
import cn.cyrorel.fish.waitUntil

import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.util.UUID

import okhttp3.Call

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Registers a new user on the stand-in and logs the app in as them, past the privacy sheet. */
fun loginNewUser(): User {
    val app = RuntimeEnvironment.getApplication() as FishApplication
    var body: String? = null
    AccountService.nameLogin("c" + UUID.randomUUID().toString().take(12), "secret1", true, object : OkCallBackWrapper {
        override fun onSuccess(call: Call, s: String?) {
            body = s
        }
    })
    // Only onSuccess sets body, so a failed login ends in waitUntil's timeout.
    waitUntil("login") { body != null }
    return JsonUtil.fromJson(body, LoginResp::class.java)!!.toUser().also {
        // Agreed before login, so the activity started afterwards shows no policy sheet.
        app.agreedPolicy()
        app.loggedIn(it)
    }
}

/** Opens the check-in page as a user does, with Home's 积分兑换 button, and waits for the check-in. */
fun MainActivity.openCheckIn() {
    // Home fills its clock-in group after start. Four buttons mean it is ready.
    waitUntil("home") { findViewById<ViewGroup>(R.id.clock_in_group)?.childCount == 4 }
    findViewById<ViewGroup>(R.id.clock_in_group).children
        .first { it.findViewById<TextView>(R.id.home_button_text).text == "积分兑换" }.performClick()
    // Opening the page checks in, and the stats text fills once the server answers.
    waitUntil("check-in") { findViewById<TextView>(R.id.check_in_stats)?.text?.isNotEmpty() == true }
}

/**
 * Null when no dialog has been shown.
 */
fun latestMessage(): String? = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/**
 * The check-in page against the stand-in. Its own classes (and DateUtils) read the time through Robolectric's clock
 * (instrumentedPackages), which stands on 1 January 1970 (a Thursday in UTC), and the stand-in is set to the same day, so there are
 * past and future days of the week whatever day the tests run. (This file is instrumented too: its System.nanoTime is
 * Robolectric's.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["cn.cyrorel.fish.ui.home.checkin.", "cn.cyrorel.fish.util.DateUtils"])
class CheckInFragmentTest {
    companion object {
        /**
         * The two properties TestServers.start sets.
         */
        private val props = listOf("fish.server", "baidu.ai.host")
        private var saved = emptyMap<String, String?>()

        // This class has a sandbox of its own and so stand-ins of its own: it points the app at them before the
        // application starts and back at the other sandbox's afterwards.
        @BeforeClass @JvmStatic
        fun servers() {
            // Saved before starting, so restore can put back the other sandbox's values and clear
            // those that were unset.
            saved = props.associateWith { System.getProperty(it) }
            TestServers.start()
        }

        @AfterClass @JvmStatic
        fun restore() {
            saved.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
        }
    }

    private lateinit var user: User
    private lateinit var activity: MainActivity
    private var today = 0

    @Before
    fun setUp() {
        // Robolectric's uptime is its fake clock, read here as epoch millis, so the stub's "today"
        // is the same Thursday the app sees. A Monday-first week then has three past and three
        // future days.
        BackendStub.clock = Clock.fixed(Instant.ofEpochMilli(SystemClock.uptimeMillis()), ZoneId.systemDefault())
        today = DateUtils.weekday(SystemClock.uptimeMillis())
        user = loginNewUser()
        // Started after login, so home already has a user.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openCheckIn()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The week grid's cell for a day (1 is Monday). */
    private fun cell(day: Int): View =
        activity.findViewById<RecyclerView>(R.id.check_in_weekly_list).findViewHolderForAdapterPosition(day - 1)!!.itemView

    // The texts of a cell's direct TextView children, such as "+10" on a rewarded day.
    private fun cellTexts(day: Int) = (cell(day) as ViewGroup).children.filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** Confirms the cost the app asks about and waits for the server's answer. */
    private fun confirm(answer: String) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for this exact message, because the cost dialog stays the latest dialog until the
        // reply arrives.
        waitUntil(answer) { latestMessage() == answer }
    }

    private fun tap(day: Int, answer: String) {
        cell(day).performClick()
        confirm(answer)
    }

    @Test
    fun openingThePageChecksInOnceADay() {
        // The check-in made by openCheckIn: 10 coins for today and no patch cards.
        assertEquals("签到成功！", latestMessage())
        assertTrue(text(R.id.check_in_stats), text(R.id.check_in_stats).startsWith("${user.nick}，您已累计签到 1 天"))
        assertTrue(text(R.id.check_in_stats).endsWith("本周连续签到 1 天"))
        assertEquals("10 积分", text(R.id.check_in_coin_count))
        assertEquals("补签卡 0 张", text(R.id.patch_card_text))
        assertTrue(cellTexts(today).contains("+10"))
        // Yesterday was not checked in, so its cell carries no reward.
        assertTrue(cellTexts(today - 1).none { it.startsWith("+") })

        // Closed and opened again the same day: no second reward, no second greeting.
        activity.findViewById<Toolbar>(R.id.check_in_top_bar).children.filterIsInstance<ImageButton>().first().performClick()
        // The stats view disappearing means the page has closed.
        waitUntil("closed") { activity.findViewById<View>(R.id.check_in_stats) == null }
        // Kept so that a second greeting would show up as a different latest dialog.
        val greeting = ShadowDialog.getLatestDialog()
        activity.openCheckIn()
        assertEquals("10 积分", text(R.id.check_in_coin_count))
        assertTrue(text(R.id.check_in_stats).endsWith("本周连续签到 1 天"))
        assertTrue(greeting === ShadowDialog.getLatestDialog())
    }

    @Test
    fun aRedrawnWeekShowsEachRewardOnce() {
        val week = activity.findViewById<RecyclerView>(R.id.check_in_weekly_list)
        // Updating twice with the same rewards must still show each +10 only once per cell.
        repeat(2) {
            (week.adapter as WeeklyAdapter).update((1..today).associateWith { 10 })
            // Measuring and laying out make the adapter bind its holders.
            week.measure(0, 0); week.layout(0, 0, 1000, 500)
        }
        assertEquals((1..7).map { if (it <= today) listOf("+10") else listOf() }, (1..7).map { cellTexts(it) })
    }

    @Test
    fun makingUpAPastDayCostsTenCoins() {
        // 10 coins, minus 10 for the make-up, plus 5 earned, leaves 5.
        tap(today - 1, "补签成功！鱼星 +5")
        assertEquals("5 积分", text(R.id.check_in_coin_count))
        assertTrue(cellTexts(today - 1).contains("+5"))
        assertTrue(text(R.id.check_in_stats).endsWith("本周连续签到 2 天"))
    }

    @Test
    fun makeUpRefusals() {
        cell(today + 1).performClick()
        assertEquals("还没到签到时间", ShadowToast.getTextOfLatestToast())
        cell(today).performClick()
        assertEquals("已签到", ShadowToast.getTextOfLatestToast())

        // Made up elsewhere (5 coins left) while this page still shows the day open: the server refuses it.
        var done = false
        // Patched through the service directly, so the page's week grid stays stale.
        CheckInService.patch(today - 1, object : OkCallBackWrapper {
            override fun onSuccess(call: Call, body: String?) {
                done = true
            }
        })
        waitUntil("patched elsewhere") { done }
        tap(today - 1, "已签到")
        // That patch left 5 coins, below the 10 a make-up costs.
        tap(today - 2, "金币不足")
    }

    @Test
    fun makingUpTheWholeWeekCostsSixtyCoins() {
        val makeUpAll = activity.findViewById<View>(R.id.yi_jian_bu_qian)
        makeUpAll.performClick()
        // 10 coins are not enough for the whole-week make-up.
        confirm("金币不足")

        // With 60 granted, the make-up costs all 60: 10 + 60 − 60 leaves 10, plus 5 for each
        // made-up day.
        TestServers.backend.grant(user.id, 60)
        makeUpAll.performClick()
        confirm("全部补签成功！鱼星 +${5 * (today - 1)}")
        assertEquals("${10 + 5 * (today - 1)} 积分", text(R.id.check_in_coin_count))
        assertTrue(text(R.id.check_in_stats).endsWith("本周连续签到 $today 天"))
        assertTrue((1..today).all { d -> cellTexts(d).any { it.startsWith("+") } })
        // Every day up to today is now checked, and future days are not counted.
        makeUpAll.performClick()
        assertEquals("已全部签到", ShadowToast.getTextOfLatestToast())
    }
}

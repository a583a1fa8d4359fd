/*
 * Drives the check-in page's gift area and the lucky wheel it opens through Robolectric, against
 * the test backend started by TestServers. Each test begins from setUp, which starts the servers,
 * creates and logs in a fresh user, builds MainActivity and opens the check-in page. The gift list
 * is reached through the single LotteryFragment, and the wheel test follows its click into
 * LuckyWheelActivity, where coin balance, the backend's draw and the wheel's final rotation must
 * agree.
 */
package cn.cyrorel.fish.ui.lottery

import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.R
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.db.entity.User
import cn.cyrorel.fish.ui.home.checkin.ExchangeFragment
import cn.cyrorel.fish.ui.home.checkin.loginNewUser
import cn.cyrorel.fish.ui.home.checkin.openCheckIn
import cn.cyrorel.fish.ui.lottery.lucky.LuckyWheelActivity
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.waitUntil

import com.google.android.material.tabs.TabLayout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The gift tabs under the check-in page and the lucky wheel they open, against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp") // a phone's height leaves the gift pager room below the check-in
class LotteryTest {
    /**
     * Kept so the wheel test can grant coins to this user's id on the backend.
     */
    private lateinit var user: User
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        TestServers.start()
        user = loginNewUser()
        // Built only after the user exists, and the check-in is opened on it before any test looks
        // for the gift tabs.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openCheckIn()
    }

    /**
     * single() fails the test if no LotteryFragment, or more than one, is attached.
     */
    private fun lotteryList(): RecyclerView = activity.supportFragmentManager.fragments.filterIsInstance<LotteryFragment>()
        .single().requireView().findViewById(R.id.lottery_list)

    @Test
    fun giftTabsHoldTheLotteryAndTheExchange() {
        val tabs = activity.findViewById<TabLayout>(R.id.check_in_gift_tabs)
        assertEquals(listOf("抽奖", "兑换"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Every tab, not just one, must carry a badge.
        assertTrue((0 until tabs.tabCount).all { tabs.getTabAt(it)!!.badge != null })
        val flipper = activity.findViewById<ViewFlipper>(R.id.lottery_flipper)
        // The flipper holds four children and must already be flipping on its own.
        assertEquals(4, flipper.childCount)
        assertTrue(flipper.isFlipping)
        assertEquals(listOf("幸运大转盘", "鱼食九宫格"), (0 until 2).map {
            lotteryList().findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.lottery_item_title).text.toString()
        })
        tabs.getTabAt(1)!!.select()
        // Selecting the second tab only counts once an ExchangeFragment is resumed, not merely
        // added.
        waitUntil("exchange") { activity.supportFragmentManager.fragments.any { it is ExchangeFragment && it.isResumed } }
    }

    @Test
    fun theLuckyWheelStopsOnTheSliceTheServerChose() {
        lotteryList().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LuckyWheelActivity::class.java.name, intent.component!!.className)
        // The wheel is built from the very intent the list started, so whatever extras it carries
        // reach the activity.
        val wheel = Robolectric.buildActivity(LuckyWheelActivity::class.java, intent).setup().get()
        val play = wheel.findViewById<View>(R.id.play)
        // 10 coins from the check-in; a spin costs 20.
        play.performClick()
        waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "积分不足，每次抽奖需要 20 积分" }

        // Adding 10 brings the balance to exactly 20, the cost of one spin.
        TestServers.backend.grant(user.id, 10)
        play.performClick()
        val prizes = listOf("50 积分", "100 积分", "500 积分", "蓝鳍 X1", "中逸小师达4.5米极轻综合竿", "神秘大奖")
        waitUntil("prize") { ShadowToast.getTextOfLatestToast() in prizes }
        // The backend's chosen slice index selects both the expected toast and the expected
        // rotation: six prizes at 60° each, so index 2 expects (360 − 120) % 360 = 240° and index
        // 0 expects 0°, with both sides taken mod 360 so extra full turns still match.
        val index = TestServers.backend.lastDraw()
        assertEquals(prizes[index], ShadowToast.getTextOfLatestToast())
        // Slice 0 is centred at the top and the rest follow clockwise: the chosen one is under the cursor.
        assertEquals((360f - index * 60f) % 360f, wheel.findViewById<View>(R.id.pieView).rotation % 360f, 0.01f)
    }
}

/*
 * Holds the helpers shared by the person-tab tests in this package, plus PersonFragmentTest
 * itself. The helpers use the app's own service calls against the test backend to create accounts
 * and content. They also start MainActivity on the person tab, find its fragments and header, read
 * texts from views and dialogs, and collect uncaught exceptions. PersonFragmentTest checks the
 * header when logged out and when logged in, the settings page and the gifts line.
 */
package cn.cyrorel.fish.ui.person

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.R
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.db.entity.User
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.remote.fish.AccountService
import cn.cyrorel.fish.remote.fish.CheckInService
import cn.cyrorel.fish.remote.fish.LoginResp
import cn.cyrorel.fish.remote.fish.MomentPublishReq
import cn.cyrorel.fish.remote.fish.MomentService
import cn.cyrorel.fish.remote.fish.MyPlaceResp
import cn.cyrorel.fish.remote.fish.TimeLineService
import cn.cyrorel.fish.ui.common.CommonWebActivity
import cn.cyrorel.fish.ui.common.extra_key_url
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.timeline.TimeLineType
import cn.cyrorel.fish.util.JsonUtil
import cn.cyrorel.fish.waitUntil

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

import okhttp3.Call

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The app as the tests start it. */
internal val app get() = RuntimeEnvironment.getApplication() as FishApplication

/** Runs one of the app's service calls and waits for the reply body. */
internal fun reply(send: (OkCallBackWrapper) -> Unit): String {
    // An AtomicReference, because onSuccess runs on the callback thread while the test thread
    // polls it. Null means no reply yet, so a null body is stored as "" to still end the wait.
    val body = AtomicReference<String>()
    send(object : OkCallBackWrapper {
        override fun onSuccess(call: Call, body0: String?) = body.set(body0 ?: "")
    })
    waitUntil("reply") { body.get() != null }
    return body.get()
}

/** Registers a new account on the stand-in as the name login does and makes it the app's user. */
internal fun logInNewUser(): User {
    // "p" plus the clock's last nine digits; for example, a clock of 51234567890 gives
    // "p234567890".
    val name = "p" + System.nanoTime() % 1_000_000_000
    // reg true makes the name login register the account; the reply is turned into a User the same
    // way the app does.
    val user = JsonUtil.fromJson(reply { AccountService.nameLogin(name, "secret1", true, it) }, LoginResp::class.java)!!.toUser()
    // Makes the account the app's current user, before any screen is opened.
    app.loggedIn(user)
    return user
}

/** Publishes a moment as the user and returns its id. */
internal fun publishMoment(text: String): Long {
    // Published with locate false. The user's moment list is then fetched with a page size of 1
    // and an offset of 0, and that single item's id is returned as the moment just published.
    reply { MomentService.publish(MomentPublishReq(comment = text, tags = "[]", locate = false), it) }
    val mine = JsonUtil.fromJson(reply { TimeLineService.myList(1, 0, TimeLineType.Moment, it) }, MyPlaceResp::class.java)!!
    return mine.items!!.first().id
}

/** Starts MainActivity and selects the person tab. */
internal fun openPersonTab(): ActivityController<MainActivity> {
    app.agreedPolicy()
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    // Selecting the bottom navigation item; idle then runs the transaction that adds the person
    // tab.
    controller.get().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_person
    shadowOf(Looper.getMainLooper()).idle()
    return controller
}

/**
 * Tab fragments are tagged "tab_" plus the navigation item's id; the cast fails if the person tab
 * has not been added.
 */
internal fun MainActivity.personTab() =
    supportFragmentManager.findFragmentByTag("tab_${R.id.navigation_person}") as PersonFragment

internal fun MainActivity.header(): MaterialCardView = personTab().requireView().findViewById(R.id.header)

/**
 * Searches only the fragments added directly to the activity's manager, not child fragments, and
 * returns the first of type T.
 */
internal inline fun <reified T> MainActivity.shown(): T? = supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

/** The texts a view shows, in order. */
internal fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * Gives an empty list when no dialog has been shown or the latest one has no window.
 */
internal fun latestDialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.texts() ?: emptyList()

/** Runs the block and returns what reached the top of a thread meanwhile: on a device each of these ends the app. */
internal fun crashesDuring(block: () -> Unit): List<Throwable> {
    // A copy-on-write list, because the handler runs on whichever thread threw.
    val crashes = CopyOnWriteArrayList<Throwable>()
    val before = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
    try {
        block()
    } finally {
        // The previous handler is put back even if the block throws, so later tests are not
        // affected.
        Thread.setDefaultUncaughtExceptionHandler(before)
    }
    return crashes
}

@RunWith(RobolectricTestRunner::class)
class PersonFragmentTest {
    @Before
    fun setUp() = TestServers.start()

    @Test
    fun loggedOutTheHeaderOpensLogin() {
        val activity = openPersonTab().get()
        // When logged out, the header shows nothing but this one text.
        waitUntil("no-login header") { activity.header().texts() == listOf("点击登录") }
        activity.header().performClick()
        waitUntil("login") { activity.shown<LoginHomeFragment>() != null }
    }

    @Test
    fun loggedInTheHeaderShowsTheServerCountsOnEachResumeAndOpensTheProfile() {
        val user = logInNewUser()
        val controller = openPersonTab()
        val activity = controller.get()
        // The third line ends with a space, and all three counts start at 0 for a new account.
        waitUntil("header") { activity.header().texts() == listOf(user.nick, "ID：${user.id}", "积分：0  获赞：0  发布：0 ") }
        // A check-in, one moment and a like on it. pause().resume() must make the header fetch
        // again, giving 10 points, 1 like and 1 published item.
        reply { CheckInService.checkIn(it) }
        val id = publishMoment("第一条")
        reply { TimeLineService.zan(id, it) }
        controller.pause().resume()
        waitUntil("counts") { activity.header().texts().last() == "积分：10  获赞：1  发布：1 " }
        activity.header().performClick()
        waitUntil("profile") { activity.shown<PersonInfoFragment>() != null }
    }

    @Test
    fun settingsOpensThePagesAndThePermissionScreenAndCloses() {
        val activity = openPersonTab().get()
        // The footer opens the settings page.
        activity.personTab().requireView().findViewById<View>(R.id.footer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = activity.shown<SettingsFragment>()!!.requireView()
        // The links must carry these exact URLs to CommonWebActivity.
        for ((id, url) in listOf(R.id.eula to "https://app.example/fish/eula.html", R.id.privacy_policy to "https://app.example/fish/policy.html")) {
            settings.findViewById<View>(id).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(CommonWebActivity::class.java.name, intent.component!!.className)
            assertEquals(url, intent.getStringExtra(extra_key_url))
        }
        // The permission line opens the system's details screen for this app's package.
        settings.findViewById<View>(R.id.permission).performClick()
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:cn.cyrorel.fish", intent.dataString)
        val bar = settings.findViewById<ViewGroup>(R.id.settings_bar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, activity.shown<SettingsFragment>())
    }

    @Test
    fun myGiftsShowsItsDialog() {
        val activity = openPersonTab().get()
        val lines = activity.personTab().requireView().findViewById<RecyclerView>(R.id.lines)
        // Clicks the row at PersonFragment.Line.Gift's ordinal; a user with no prizes gets a
        // dialog with a message and one button.
        lines.findViewHolderForAdapterPosition(PersonFragment.Line.Gift.ordinal)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("您还没有获得过奖品", "确定"), latestDialogTexts())
    }
}

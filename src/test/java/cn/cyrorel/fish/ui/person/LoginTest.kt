/*
 * Drives the login screens that MainActivity hosts against the backend that TestServers starts,
 * and checks both what the UI shows and whom the app records as its user. Each test begins from
 * setUp, which agrees the policy, builds a fresh activity and opens the login home fragment. The
 * tests then type into fields and click views, and each click runs the main looper so fragment
 * transactions and dialogs have taken effect. Results are read back through fragment tags, the
 * latest alert dialog or toast, and the activity's MainVm. Replies are handled off the test
 * thread, so any step that depends on one polls with waitUntil.
 */
package cn.cyrorel.fish.ui.person

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.PermissionRequestCode
import cn.cyrorel.fish.R
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.ui.common.CommonWebActivity
import cn.cyrorel.fish.ui.common.extra_key_url
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainVm
import cn.cyrorel.fish.waitUntil

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The login screens over MainActivity, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var app: FishApplication
    /**
     * Rebuilt in every setUp, so each test starts on a new activity whose login home fragment is
     * already showing.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Started before the activity exists, so the server is up before any screen can send a
        // request.
        TestServers.start()
        app = RuntimeEnvironment.getApplication() as FishApplication
        app.agreedPolicy()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opened by hand, and the idle that follows runs its pending transaction, so its views can
        // be found by id from the activity.
        LoginHomeFragment.open(activity)
        idle()
    }

    /**
     * Runs only the main-looper work that is already due and does not move the clock forward; the
     * countdown checks use idleFor to get timed work to run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A fragment counts as shown while the manager holds it under the tag, whether or not its view
     * is visible.
     */
    private fun shown(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) != null

    /**
     * performClick followed by idle means listeners' posted work and fragment transactions have
     * run before the next assertion; the in-flight test calls performClick alone when nothing may
     * run yet.
     */
    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Sets the text directly, with no key events and no looper run.
     */
    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /**
     * Reads the newest AlertDialog only; older dialogs are not cleared, so a wait on this ends as
     * soon as the newest dialog carries the expected message, and the result is null while none
     * has been shown.
     */
    private fun message(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    /**
     * Requires three views of the login to agree: the application's current user, the MainVm value
     * seen from this activity, and no login fragment left in the manager; if only one of these is
     * updated, a wait on this keeps polling.
     */
    private fun loggedInAs(name: String): Boolean =
        app.getCurrentUser()?.name == name && ViewModelProvider(activity)[MainVm::class.java].currentUser().value?.name == name &&
            !shown(LoginHomeFragment.TAG) && !shown(LoginNameDialog.TAG) && !shown(LoginPhoneDialog.TAG)

    /**
     * Fills the name, the password and the register box, then commits; with reg true the request
     * registers the name, and with false it logs in.
     */
    private fun byName(name: String, pwd: String, reg: Boolean) {
        type(R.id.login_by_name_input, name)
        type(R.id.login_by_name_pwd_input, pwd)
        activity.findViewById<CheckBox>(R.id.login_by_name_is_reg).isChecked = reg
        click(R.id.login_by_name_commit)
    }

    @Test
    fun thePolicyBoxGatesTheChoicesAndTheLinksOpenTheirPages() {
        for (choice in listOf(R.id.login_account, R.id.login_phone, R.id.tv_no_thanks)) {
            click(choice)
            assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
            ShadowDialog.getLatestDialog().dismiss()
        }
        assertTrue(shown(LoginHomeFragment.TAG))
        assertFalse(shown(LoginNameDialog.TAG) || shown(LoginPhoneDialog.TAG))
        for ((link, page) in listOf(R.id.login_eula to "eula.html", R.id.login_policy to "policy.html")) {
            click(link)
            // nextStartedActivity removes the intent from the shadow's queue, so each round of the
            // loop reads the intent its own click started.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(CommonWebActivity::class.java.name, intent.component!!.className)
            assertTrue(intent.getStringExtra(extra_key_url)!!.endsWith("/fish/$page"))
        }
        click(R.id.login_policy_check)
        click(R.id.login_account)
        assertTrue(shown(LoginNameDialog.TAG))
        click(R.id.login_phone)
        assertTrue(shown(LoginPhoneDialog.TAG))
    }

    @Test
    fun nameInputIsCheckedBeforeAnythingIsSent() {
        click(R.id.login_policy_check)
        click(R.id.login_account)
        for ((name, pwd, msg) in listOf(
            Triple(" ", "secret1", "用户名不能为空"), Triple("a".repeat(17), "secret1", "用户名长度不大于16位"),
            Triple("abc", "", "密码不能为空"), Triple("abc", "12345", "密码长度不小于6位")
        )) {
            byName(name, pwd, false)
            assertEquals(msg, message())
        }
    }

    @Test
    fun registerAndLoginByNameWithTheServersRefusalsShown() {
        // The nanosecond clock gives each run a name the backend has not yet seen; for example, a
        // clock of 1234567890123 gives "n67890123".
        val name = "n" + System.nanoTime() % 100_000_000
        click(R.id.login_policy_check)
        click(R.id.login_account)
        byName(name, "secret1", true)
        // The registration reply is handled off the test thread, so loggedInAs is polled until all
        // three of its checks hold.
        waitUntil("registered") { loggedInAs(name) }

        app.logout()
        // After logout the login home is opened again, and the box is ticked again on the new
        // fragment before the same name is used.
        LoginHomeFragment.open(activity)
        idle()
        click(R.id.login_policy_check)
        click(R.id.login_account)
        byName(name, "secret1", true)
        waitUntil("name taken") { message() == "用户名已被占用" }
        // A wrong password with reg false; the assertNull that follows shows a refused login
        // leaves no current user.
        byName(name, "wrong12", false)
        waitUntil("wrong password") { message() == "密码错误" }
        assertNull(app.getCurrentUser())
        byName(name, "secret1", false)
        waitUntil("logged in") { loggedInAs(name) }
        // A successful name login leaves the user holding an access token.
        assertNotNull(app.getCurrentUser()!!.accessToken)
    }

    @Test
    fun loginByPhoneWithTheCodeTheServerSent() {
        // "139" plus the clock's last eight digits, zero-padded so the number always has eleven
        // digits; for example, a remainder of 4200 gives 13900004200.
        val phone = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        click(R.id.login_policy_check)
        click(R.id.login_phone)

        click(R.id.login_phone_fill)
        // The fill button first asks for READ_PHONE_NUMBERS under the app's request code. The test
        // grants it, gives the telephony shadow a +86 line number and delivers the permission
        // result by hand, because Robolectric does not answer the request.
        assertEquals(PermissionRequestCode.READ_PHONE_NUMBERS, shadowOf(activity).lastRequestedPermission.requestCode)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("+86$phone")
        activity.onRequestPermissionsResult(
            PermissionRequestCode.READ_PHONE_NUMBERS, arrayOf(Manifest.permission.READ_PHONE_NUMBERS),
            intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        idle()
        // The field gets the line number without its +86 prefix.
        assertEquals(phone, activity.findViewById<EditText>(R.id.login_phone_number).text.toString())

        // A five-digit number is refused with a toast before anything is sent.
        type(R.id.login_phone_number, "12345")
        click(R.id.login_phone_send_code)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        type(R.id.login_phone_number, phone)
        click(R.id.login_phone_send_code)
        val send = activity.findViewById<Button>(R.id.login_phone_send_code)
        // The send button turns off at once, before any reply arrives.
        assertFalse(send.isEnabled)
        // Both conditions must hold: the backend has stored a code for the number, and the reply
        // has been shown on the main thread.
        waitUntil("code sent") { TestServers.backend.lastCode(phone) != null && message() == "已发送" }
        // Moving the looper clock on by 3 seconds lets the countdown run, so the label ends with
        // the seconds suffix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(send.text.endsWith("秒"))

        // The login button checks the code's length first and then that it is all digits: five
        // digits, then six characters that include a letter.
        for ((code, msg) in listOf("12345" to "验证码长度为 6 位", "12a456" to "请输入 6 位纯数字")) {
            type(R.id.login_phone_code, code)
            click(R.id.login_phone_login)
            assertEquals(msg, ShadowToast.getTextOfLatestToast())
        }
        // Sixty more seconds of looper time end the countdown, which turns the button back on with
        // its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(send.isEnabled)
        assertEquals("获取验证码", send.text.toString())

        // Types the code the backend stored for this number, so the login goes through.
        type(R.id.login_phone_code, TestServers.backend.lastCode(phone)!!)
        click(R.id.login_phone_login)
        waitUntil("logged in") { loggedInAs(phone) }
        assertEquals(phone, app.getCurrentUser()!!.phone)
    }

    /** The dialog closes at once: its transactions run now, before any reply is handled on the main thread. */
    private fun closeAtOnce(close: Int) {
        // Only performClick here, with no idle, so the dialog closes before anything pending on
        // the main looper runs.
        activity.findViewById<View>(close).performClick()
        // executePendingTransactions removes the dialog synchronously, whereas idle would first
        // run any reply already posted.
        activity.supportFragmentManager.executePendingTransactions()
    }

    @Test
    fun closingALoginDialogWhileARequestIsInFlightDoesNotCrash() {
        val phone = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        click(R.id.login_policy_check)
        val crashes = crashesDuring {
            click(R.id.login_phone)
            type(R.id.login_phone_number, phone)
            activity.findViewById<View>(R.id.login_phone_send_code).performClick()
            // The code is sent: its reply reaches the callback thread, which posts the message for the main thread.
            while (TestServers.backend.lastCode(phone) == null) Thread.sleep(10)
            // Gives the callback thread time to post its message; the main looper has not run
            // since the click, so the message is still pending when the dialog is closed.
            Thread.sleep(300)
            closeAtOnce(R.id.login_phone_close)
            // Runs the pending reply with the phone dialog already gone.
            idle()
            click(R.id.login_phone)
            type(R.id.login_phone_number, phone)
            type(R.id.login_phone_code, TestServers.backend.lastCode(phone)!!)
            // The login is clicked and its dialog closed straight away, so the login reply has no
            // dialog to return to.
            activity.findViewById<View>(R.id.login_phone_login).performClick()
            closeAtOnce(R.id.login_phone_close)
            click(R.id.login_account)
            type(R.id.login_by_name_input, "n" + System.nanoTime() % 100_000_000)
            type(R.id.login_by_name_pwd_input, "secret1")
            activity.findViewById<CheckBox>(R.id.login_by_name_is_reg).isChecked = true
            // The same for a registration from the name dialog.
            activity.findViewById<View>(R.id.login_by_name_commit).performClick()
            closeAtOnce(R.id.login_by_name_close)
            // Twenty-five rounds of idle and 20 ms sleeps, about half a second, let late replies
            // arrive and be handled while the crash handler is still in place.
            repeat(25) { idle(); Thread.sleep(20) }
        }
        // Comparing against an empty list makes a failure print the exceptions that were caught.
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

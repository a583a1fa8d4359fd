/*
 * Tests the profile page that the logged-in header opens: editing nick and about through
 * InputBottomSheet, that sheet's commit button, picking an avatar, binding a phone, logout and
 * unregister. Each test first logs in a new account with logInNewUser, and openProfile then builds
 * the activity. The tests compare the page, the header, app.getCurrentUser and the server's own
 * header from UserService.loadHeader, so a change must show in each of them. Replies are handled
 * off the test thread, so the tests poll with waitUntil.
 */
package cn.cyrorel.fish.ui.person

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.R
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.remote.fish.AccountService
import cn.cyrorel.fish.remote.fish.HeaderInfoResp
import cn.cyrorel.fish.remote.fish.LoginResp
import cn.cyrorel.fish.remote.fish.UserService
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.widget.InputBottomSheet
import cn.cyrorel.fish.util.JsonUtil
import cn.cyrorel.fish.waitUntil

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The profile page (PersonInfoFragment) and the pages it opens, reached from the logged-in header. Real graphics: the
 * avatar test reads the header's pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonInfoFragmentTest {
    /**
     * Set by each call to openProfile.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() = TestServers.start()

    private fun openProfile(): ActivityController<MainActivity> {
        val controller = openPersonTab()
        activity = controller.get()
        // Waits until the header's tag is "login", the tag of the logged-in header, before
        // clicking it.
        waitUntil("logged-in header") { activity.header().tag == "login" }
        activity.header().performClick()
        // Waits for the fragment's view as well, not just for the fragment, so profile() can call
        // requireView.
        waitUntil("profile") { activity.shown<PersonInfoFragment>()?.view != null }
        return controller
    }

    private fun profile() = activity.shown<PersonInfoFragment>()!!.requireView()

    private fun profileText(id: Int) = profile().findViewById<TextView>(id).text.toString()

    /**
     * Reads the profile from the server itself, which is compared with what the app shows.
     */
    private fun serverHeader() = JsonUtil.fromJson(reply { UserService.loadHeader(it) }, HeaderInfoResp::class.java)!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Opens the line's sheet, found by its "InputBottomSheet" tag, types the text and commits. It
     * does not idle afterwards, so a caller can close the screen before the reply is handled; edit
     * adds the idle.
     */
    private fun send(line: Int, text: String) {
        profile().findViewById<View>(line).performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("InputBottomSheet") as InputBottomSheet
        sheet.requireView().findViewById<EditText>(R.id.input_bottom_sheet_input).setText(text)
        sheet.requireView().findViewById<View>(R.id.input_bottom_sheet_commit).performClick()
    }

    private fun edit(line: Int, text: String) {
        send(line, text)
        idle()
    }

    @Test
    fun editingNickAndAboutKeepsTheirLimitsAndShowsOnProfileAndHeaderButARefusedNickChangesNothing() {
        logInNewUser()
        openProfile()
        // Ten characters. The two extra ones typed after them must be cut off, just as 30 letters
        // of about become 25.
        val nick = "一二三四五六七八九十"
        edit(R.id.person_info_nick_line, nick + "多余")
        waitUntil("nick") { profileText(R.id.person_info_nick) == nick }
        waitUntil("header nick") { activity.header().texts().first() == nick }
        assertEquals(nick, serverHeader().nick)
        edit(R.id.person_info_about_line, "a".repeat(30))
        waitUntil("about") { profileText(R.id.person_info_about_text) == "a".repeat(25) }
        // The server refuses a blank nick (result 1).
        edit(R.id.person_info_nick_line, "   ")
        // A refusal gives no change to wait for, so the looper runs for about half a second. The
        // nick must then be the same on the page, in the app's user and on the server.
        repeat(25) { idle(); Thread.sleep(20) }
        assertEquals(nick, profileText(R.id.person_info_nick))
        assertEquals(nick, app.getCurrentUser()!!.nick)
        assertEquals(nick, serverHeader().nick)
    }

    /** The app's screen is closed before the edit's reply is handled on the main thread. */
    @Test
    fun editsSentJustBeforeTheScreenClosesStillReachTheUser() {
        logInNewUser()
        val crashes = crashesDuring {
            // Pairs each line with a reader for the field it edits on the app's current user.
            for ((line, edited) in listOf(R.id.person_info_nick_line to { app.getCurrentUser()!!.nick }, R.id.person_info_about_line to { app.getCurrentUser()!!.aboutMe })) {
                val controller = openProfile()
                send(line, "刚改的")
                // Destroys the activity right after the commit, before its reply can be handled.
                controller.pause().stop().destroy()
                // The edit must still reach the app's user, and the surrounding crashesDuring
                // requires that no thread throws meanwhile.
                waitUntil("edit kept") { edited() == "刚改的" }
            }
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun theEditSheetCommitsOnlyWhileItsFieldHoldsText() {
        logInNewUser()
        openProfile()
        profile().findViewById<View>(R.id.person_info_about_line).performClick()
        idle()
        val sheet = (activity.supportFragmentManager.findFragmentByTag("InputBottomSheet") as InputBottomSheet).requireView()
        val input = sheet.findViewById<EditText>(R.id.input_bottom_sheet_input)
        val commit = sheet.findViewById<View>(R.id.input_bottom_sheet_commit)
        assertFalse(commit.isEnabled)
        input.setText("ab")
        input.text.delete(0, 1)
        assertTrue(commit.isEnabled)
        input.text.clear()
        assertFalse(commit.isEnabled)
    }

    @Test
    fun aPickedAvatarShowsInTheHeader() {
        logInNewUser()
        openProfile()
        profile().findViewById<View>(R.id.person_info_avatar_line).performClick()
        idle()
        val page = activity.shown<SelectAvatarFragment>()!!.requireView()
        val list = page.findViewById<RecyclerView>(R.id.avatar_list)
        // Six avatars are offered; position 2 is the third, which is stored as "3" in both the app
        // and the server.
        assertEquals(6, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        page.findViewById<View>(R.id.avatar_photo_commit).performClick()
        waitUntil("picked") { activity.shown<SelectAvatarFragment>() == null }
        assertEquals("3", app.getCurrentUser()!!.avatar)
        assertEquals("3", serverHeader().avatar)
        // Compares the asset's pixel at (32, 32) with the centre pixel of the header's bitmap,
        // which is why native graphics are on.
        val expected = app.assets.open("avatar/default_avatar_3.png").use { BitmapFactory.decodeStream(it) }.getPixel(32, 32)
        waitUntil("avatar in the header") {
            val bitmap = (activity.header().findViewById<ImageView>(R.id.main_person_avatar).drawable as? BitmapDrawable)?.bitmap
            bitmap?.getPixel(bitmap.width / 2, bitmap.height / 2) == expected
        }
    }

    /**
     * Null once the binding page has closed.
     */
    private fun bindingPage() = activity.supportFragmentManager.findFragmentByTag(PhoneBindingFragment.TAG)?.view

    private fun openBinding() {
        // The phone line shows this label only while no phone is bound.
        assertEquals("立即绑定", profileText(R.id.person_info_phone_text))
        profile().findViewById<View>(R.id.person_info_phone_line).performClick()
        idle()
    }

    private fun sendCode(phone: String, answer: String) {
        bindingPage()!!.findViewById<EditText>(R.id.input_phone).setText(phone)
        bindingPage()!!.findViewById<View>(R.id.send_code).performClick()
        // The dialog's only text must be the expected answer; it is dismissed before the next
        // step.
        waitUntil(answer) { latestDialogTexts() == listOf(answer) }
        ShadowDialog.getLatestDialog().dismiss()
    }

    private fun bind(code: String) {
        bindingPage()!!.findViewById<EditText>(R.id.input_code).setText(code)
        bindingPage()!!.findViewById<View>(R.id.bind).performClick()
    }

    /**
     * "139" plus a number from 10_000_000 to 99_999_999, so eight digits; for example, a clock of
     * 5 gives 13910000005.
     */
    private fun newPhone() = "139" + (10_000_000 + System.nanoTime() % 90_000_000)

    @Test
    fun bindingAPhoneSendsACodeRefusesAQuickResendAndShowsTheMaskedPhone() {
        logInNewUser()
        openProfile()
        openBinding()
        val phone = newPhone()
        sendCode(phone, "已发送")
        // A second request right after the first is refused as too frequent.
        sendCode(phone, "发送频繁，请稍后重试")
        bind(TestServers.backend.lastCode(phone)!!)
        waitUntil("bound") { bindingPage() == null }
        // The bound number is shown with its first three and last two digits; for example,
        // 13912345678 shows as 139******78.
        assertEquals(phone.take(3) + "******" + phone.takeLast(2), profileText(R.id.person_info_phone_text))
    }

    @Test
    fun bindingRefusalsGiveTheirMessages() {
        // The phone first logs in with a code, which gives it an account of its own. Binding it to
        // the new user is then refused. A second code for it is refused straight away as too
        // frequent, since one was just sent.
        val taken = newPhone()
        reply { AccountService.sendCode(taken, it) }
        reply { AccountService.phoneLogin(taken, TestServers.backend.lastCode(taken)!!.toInt(), it) }
        logInNewUser()
        openProfile()
        openBinding()
        sendCode(taken, "发送频繁，请稍后重试")
        bind("123456")
        waitUntil("phone refused") { ShadowToast.getTextOfLatestToast() == "手机号不合法" }
        sendCode(newPhone(), "已发送")
        bind("000000")
        waitUntil("code refused") { ShadowToast.getTextOfLatestToast() == "您输入的验证码不正确" }
        // After logout the same bind is refused because there is no session.
        app.logout()
        bind("000000")
        waitUntil("no session") { ShadowToast.getTextOfLatestToast() == "非法请求" }
    }

    @Test
    fun logoutTurnsTheHeaderBackToLogin() {
        logInNewUser()
        openProfile()
        profile().findViewById<View>(R.id.logout).performClick()
        waitUntil("no-login header") { activity.header().texts() == listOf("点击登录") }
        assertEquals(null, activity.shown<PersonInfoFragment>())
        assertEquals(null, app.getCurrentUser())
    }

    @Test
    fun unregisterAfterConfirmingDeletesTheAccountAndLogsOut() {
        val user = logInNewUser()
        openProfile()
        profile().findViewById<View>(R.id.unregister).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("no-login header") { activity.header().texts() == listOf("点击登录") }
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        assertEquals(null, activity.shown<PersonInfoFragment>())
        assertEquals(null, app.getCurrentUser())
        val again = JsonUtil.fromJson(reply { AccountService.nameLogin(user.name, "secret1", false, it) }, LoginResp::class.java)!!
        // Afterwards the name and password no longer log in; the server answers with result 2.
        assertEquals(2, again.result)
    }
}

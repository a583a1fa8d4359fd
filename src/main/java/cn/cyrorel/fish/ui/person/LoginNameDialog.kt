/*
 * Shows a name-and-password form, with a checkbox whose state goes to AccountService.nameLogin as
 * the third argument, and sends it with loginCallback. login checks the input and sets commiting
 * before the request starts. loginFailed and loginSucceed both clear commiting, so taps in between
 * send no second request. Messages are shown through lifecycleScope, whose coroutines run on the
 * main thread. On success the user goes to FishApplication and the dialogs are closed by tag.
 */
package cn.cyrorel.fish.ui.person

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.databinding.LoginNameFragmentBinding
import cn.cyrorel.fish.db.entity.User
import cn.cyrorel.fish.remote.fish.AccountService
import cn.cyrorel.fish.remote.fish.LoginResp
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.util.JsonUtil
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class LoginNameDialog : DialogFragment(), MainActivityAware {

    private lateinit var binding: LoginNameFragmentBinding

    private lateinit var nameInput: EditText

    private lateinit var pwdInput: EditText

    private lateinit var isReg: CheckBox

    private lateinit var commit: Button

    /**
     * login reads this flag, and the response callback writes it. Volatile makes each side see the
     * other's latest write.
     */
    @Volatile
    private var commiting: Boolean = false

    private fun login() {
        if (commiting) {
            return
        }
        val name = nameInput.text.toString()
        // A name of only spaces, such as "   ", is rejected here as well.
        if (name.isEmpty() || name.isBlank()) {
            lifecycleScope.launch {
                AlertDialog.Builder(requireContext()).setMessage("用户名不能为空").show()
            }
            return
        }
        // Length counts UTF-16 chars. A 16-char name passes and a 17-char name is rejected.
        if (name.length > 16) {
            lifecycleScope.launch {
                AlertDialog.Builder(requireContext()).setMessage("用户名长度不大于16位").show()
            }
            return
        }
        val pwd = pwdInput.text.toString()
        if (pwd.isEmpty() || pwd.isBlank()) {
            lifecycleScope.launch {
                AlertDialog.Builder(requireContext()).setMessage("密码不能为空").show()
            }
            return
        }
        // "12345" (5 chars) is rejected, and "123456" passes.
        if (pwd.length < 6) {
            lifecycleScope.launch {
                AlertDialog.Builder(requireContext()).setMessage("密码长度不小于6位").show()
            }
            return
        }
        val checked = isReg.isChecked
        // The flag is set just before the request, so a tap during the call returns at the check
        // above.
        commiting = true
        AccountService.nameLogin(name, pwd, checked, loginCallback)
    }

    private val loginCallback = object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            loginFailed("网络错误，请稍后重试。")
        }

        override fun onResponse(call: Call, response: Response) {
            // Only status 200 reaches parsing. Any other code closes the response and shows the
            // generic failure.
            if (response.code == 200) {
                val txt = response.body?.string()
                if (txt.isNullOrEmpty()) {
                    loginFailed("登录失败，请稍后重试。")
                    return
                }
                // A body that does not parse ends handling here with no message shown; the flag is
                // cleared so a later tap can try again.
                val resp = JsonUtil.fromJson(txt, LoginResp::class.java) ?: run { commiting = false; return }
                // A result of 0 is success. Any other value shows the server's msg, or an empty
                // message when msg is null.
                if (resp.result != 0) {
                    loginFailed(resp.msg ?: "")
                    return
                }
                loginSucceed(resp.toUser())
            } else {
                // The body is not read on this path, so the response is closed here.
                response.close()
                loginFailed("登录失败，请稍后重试。")
            }
        }
    }

    private fun loginFailed(msg: String) {
        commiting = false
        lifecycleScope.launch {
            AlertDialog.Builder(requireContext()).setMessage(msg).show()
        }
    }

    private fun loginSucceed(user: User) {
        commiting = false
        // A dialog closed while the request was in flight has no activity left, and the login is
        // dropped.
        val activity = activity ?: return
        (activity.application as FishApplication).loggedIn(user)
        val fragmentManager = activity.supportFragmentManager
        // Both dialogs are looked up by tag in the activity's fragment manager. A missing one is
        // skipped, and a found one must be a DialogFragment or the cast throws.
        val self = fragmentManager.findFragmentByTag(TAG)
        val loginHome = fragmentManager.findFragmentByTag(LoginHomeFragment.TAG)
        loginHome?.let { (it as DialogFragment).dismiss() }
        self?.let { (it as DialogFragment).dismiss() }
    }

    override fun mainActivity(): MainActivity {
        // Throws if the fragment is detached or its activity is not a MainActivity.
        return requireActivity() as MainActivity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Taps outside do not close the dialog, so the close button is the way to close it.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginNameFragmentBinding.inflate(inflater, container, false)
        nameInput = binding.loginByNameInput
        pwdInput = binding.loginByNamePwdInput
        isReg = binding.loginByNameIsReg
        commit = binding.loginByNameCommit

        commit.setOnClickListener { login() }
        binding.loginByNameClose.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

    companion object {
        const val TAG = "LoginNameDialog"

        fun open(activity: FragmentActivity) {
            // The tag TAG given here is what loginSucceed uses to find and dismiss this fragment.
            activity.supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, LoginNameDialog(), TAG)
                .commit()
        }
    }
}

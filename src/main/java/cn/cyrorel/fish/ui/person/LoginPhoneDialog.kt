/*
 * Runs a phone-number login: the user asks for an SMS code, then logs in with the number and a
 * six-digit code. Button clicks launch work on the fragment's lifecycleScope. sendCode and login
 * check the input, then pass OkHttp callbacks to AccountService; those callbacks go back to the
 * main thread through lifecycleScope to show alerts or dismiss. The logining flag blocks a second
 * login until a callback clears it. A 60-second CountDownTimer disables the send button after each
 * request and is cancelled in onDestroyView.
 */
package cn.cyrorel.fish.ui.person

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.LoginPhoneFragmentBinding
import cn.cyrorel.fish.remote.fish.AccountService
import cn.cyrorel.fish.remote.fish.LoginResp
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.util.Device
import cn.cyrorel.fish.util.JsonUtil
import cn.cyrorel.fish.util.StringUtils
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Also implements MainActivityAware, whose mainActivity needs the hosting activity to be a
 * MainActivity.
 */
class LoginPhoneDialog: DialogFragment(), MainActivityAware {
    private lateinit var binding: LoginPhoneFragmentBinding

    lateinit var phoneText :EditText
    lateinit var sendCodeButton: Button
    private lateinit var codeText: EditText
    private lateinit var loginButton: Button

    /**
     * Set only after the input passes every check. Both loginCallback methods clear it first, so
     * even a silent early return leaves room for a new attempt.
     */
    private var logining = false


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Taps outside are ignored; the close button or a successful login dismisses it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginPhoneFragmentBinding.inflate(inflater, container, false)

        sendCodeButton = binding.loginPhoneSendCode
        loginButton = binding.loginPhoneLogin
        phoneText = binding.loginPhoneNumber
        codeText = binding.loginPhoneCode

        binding.loginPhoneClose.setOnClickListener { dismiss() }

        binding.loginPhoneFill.setOnClickListener {
            lifecycleScope.launch {
                // A null result changes nothing; otherwise "+86" is removed, so "+8612345678901"
                // becomes "12345678901" and the cursor state is kept.
                Device.phoneNumber(requireActivity())?.also { phoneNumber ->
                    phoneText.setTextKeepState(phoneNumber.replace("+86", ""))
                }
            }
        }

        sendCodeButton.setOnClickListener {
           lifecycleScope.launch { sendCode() }
        }

        loginButton.setOnClickListener {
            lifecycleScope.launch { login() }
        }

        return binding.root
    }

    private val sendCodeCallBack = object: Callback {
        override fun onFailure(call: Call, e: IOException) {
            lifecycleScope.launch {
                if (isAdded) {
                    AlertDialog.Builder(requireContext()).setMessage("发送失败，请稍后重试").show()
                }
            }
        }

        override fun onResponse(call: Call, response: Response) {
            // A non-200 reply is closed and ignored, so the user sees no message and the countdown
            // keeps running.
            if (response.code != 200) {
                response.close()
                return
            }
            response.body?.string()?.also {
                // Only the exact body "ok" shows the sent alert; any other body shows nothing.
                if (it == "ok") {
                    if (isAdded) {
                        // The isAdded check runs on the callback thread, before this main-thread
                        // launch; lifecycleScope drops the launch if the dialog is closed first.
                        lifecycleScope.launch {
                            AlertDialog.Builder(requireContext()).setMessage("已发送").show()
                        }
                    }
                }
            }
        }
    }

    private val loginCallback: Callback = object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // Cleared before the hop to the main thread, so a retry is possible even if the dialog
            // is gone.
            logining = false
            lifecycleScope.launch {
                if (isAdded) AlertDialog.Builder(requireContext()).setMessage("登录失败，请稍后重试").show()
            }
        }

        override fun onResponse(call: Call, response: Response) {
            logining = false
            if (response.code != 200) {
                response.close()
                return
            }
            response.body?.string()?.also {
                if (it.isEmpty()) {
                    return
                }
                // An unparseable body ends the attempt silently; a nonzero result shows the
                // server's msg instead.
                val loginResp = JsonUtil.fromJson(it, LoginResp::class.java) ?: return
                if (loginResp.result != 0) {
                    lifecycleScope.launch {
                        if (!isAdded) return@launch
                        AlertDialog.Builder(requireContext()).setMessage(loginResp.msg).show()
                    }
                    return
                }
                // The user is recorded as logged in before either dialog is dismissed, so whatever
                // reacts to the login already sees the new user. A dialog closed while the request
                // was in flight has no activity left, and the login is dropped.
                ((activity ?: return).application as FishApplication).loggedIn(loginResp.toUser())

                lifecycleScope.launch {
                    dismiss()
                    // Closes the LoginHomeFragment dialog too, if it is present; the cast assumes
                    // anything under that tag is a DialogFragment.
                    requireActivity().supportFragmentManager.findFragmentByTag(LoginHomeFragment.TAG)?.also {
                        (it as DialogFragment).dismiss()
                    }
                }
            }
        }
    }

    fun login() {
        // Ignores taps while a request started here has not yet reached loginCallback.
        if (logining) return
        val phoneNumber = phoneText.text.toString().trim()
        if (!StringUtils.isValidPhoneNumber(phoneNumber)) {
            Toast.makeText(requireContext(), "请输入正确的手机号", Toast.LENGTH_LONG).show()
            return
        }

        val code = codeText.text.toString().trim()
        // The code must be exactly six characters that parse as an Int, and it is sent as that
        // Int, so "012345" is sent as 12345.
        if (code.length != 6) {
            Toast.makeText(requireContext(), "验证码长度为 6 位", Toast.LENGTH_LONG).show()
            return
        }
        val number = code.toIntOrNull()
        if (number == null) {
            Toast.makeText(requireContext(), "请输入 6 位纯数字", Toast.LENGTH_LONG).show()
            return
        }

        logining = true

        AccountService.phoneLogin(phoneNumber, number, loginCallback)
    }

    @Volatile
    private var countDownTimer: CountDownTimer? = null
    fun sendCode() {
        val phoneNumber = phoneText.text.toString()
        if (!StringUtils.isValidPhoneNumber(phoneNumber)) {
            Toast.makeText(requireContext(), "请输入正确的手机号", Toast.LENGTH_LONG).show()
            return
        }
        AccountService.sendCode(phoneNumber, sendCodeCallBack)
        // The countdown starts as soon as the request is queued, so the button stays disabled for
        // 60 seconds whether or not the send succeeds.
        startCountDown()
    }

    private fun startCountDown() {
        sendCodeButton.isEnabled = false

        sendCodeButton.setTextColor(resources.getColor(R.color.black, null))
        sendCodeButton.backgroundTintList = ColorStateList.valueOf(
            resources.getColor(R.color.button_disabled, null))

        // Ticks every 1000 ms for 60000 ms. The label shows whole seconds left, so 59500 ms
        // becomes "59 秒". Each update is posted through lifecycleScope and skipped once the dialog
        // is detached.
        countDownTimer = object: CountDownTimer(60_000L, 1_000L){
            override fun onTick(millisUntilFinished: Long) {
                lifecycleScope.launch {
                    if (!isAdded) return@launch
                    sendCodeButton.text = "${millisUntilFinished / 1000} 秒"
                }
            }

            override fun onFinish() {
                lifecycleScope.launch {
                    if (!isAdded) return@launch
                    // Restores the label, enabled state and colours that startCountDown changed.
                    sendCodeButton.text = "获取验证码"
                    sendCodeButton.isEnabled = true

                    sendCodeButton.setTextColor(resources.getColor(R.color.white, null))
                    sendCodeButton.backgroundTintList = ColorStateList.valueOf(
                        resources.getColor(R.color.button_light_green, null))
                }
            }
        }.start()
    }

    override fun mainActivity(): MainActivity {
        // Throws ClassCastException if the host activity is not a MainActivity.
        return requireActivity() as MainActivity
    }

    override fun onDestroyView() {
        // Stops further ticks before the view and its buttons are torn down.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * Strips "+86" the same way the fill button does. phoneText must already have been set by
     * onCreateView.
     */
    fun setPhone(phone: String) {
        lifecycleScope.launch {
            phoneText.setTextKeepState(phone.replace("+86", ""))
        }
    }

    companion object {
        const val TAG = "LoginPhoneDialog"

        fun open(activity: FragmentActivity) {
            // The commit is asynchronous, and each call adds a new instance under TAG even if one
            // is already present.
            activity.supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(android.R.id.content, LoginPhoneDialog(), TAG)
            .commit()
        }
    }
}

/*
 * A screen for binding a phone number to the current user in two steps. Requesting a code
 * validates the typed number, stores it in the phone field and calls AccountService.sendCode with
 * a shared OkHttp callback; the result is shown in a dialog. Binding then sends that stored number
 * with the typed code, and on success updates the user and removes this fragment. Binding depends
 * on a code request having stored a valid number first.
 */
package cn.cyrorel.fish.ui.person

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import cn.cyrorel.fish.databinding.PersonPhoneBindingFragmentBinding
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.remote.fish.AccountService
import cn.cyrorel.fish.remote.fish.BindPhoneResp
import cn.cyrorel.fish.remote.fish.UserService
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.util.JsonUtil
import cn.cyrorel.fish.util.StringUtils
import kotlinx.coroutines.launch
import okhttp3.Callback
import java.io.IOException

class PhoneBindingFragment : Fragment(), MainActivityAware {
    companion object {
        const val TAG = "PhoneBindingFragment"
    }

    private lateinit var binding: PersonPhoneBindingFragmentBinding

    /**
     * Set only by sendCode and read by bindPhone, which means the number bound is the one from the
     * last code request, not the current text.
     */
    @Volatile
    private var phone: String? = null
    private lateinit var inputPhone: EditText
    private lateinit var inputCode: EditText
    private lateinit var sendCode: View
    private lateinit var bind: View

    override fun mainActivity() = requireActivity() as MainActivity
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PersonPhoneBindingFragmentBinding.inflate(inflater, container, false)
        binding.close.setOnClickListener {
            requireActivity().supportFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .remove(this)
                .commit()
        }
        inputPhone = binding.inputPhone
        inputPhone.requestFocus()
        inputCode = binding.inputCode
        sendCode = binding.sendCode
        sendCode.setOnClickListener {
            sendCode()
        }
        bind = binding.bind
        bind.setOnClickListener { bindPhone() }
        return binding.root
    }

    private fun bindPhone() {
        // Before any code request this is null, so tapping bind does nothing. Binding re-checks
        // the number because sendCode stores it before validating it.
        val phone = this.phone ?: return
        if (!StringUtils.isValidPhoneNumber(phone)) {
            return
        }
        val code = inputCode.text.toString()
        UserService.bindPhone(phone, code, object : OkCallBackWrapper {
            override fun onSuccess(call: okhttp3.Call, body: String?) {
                val bindPhoneResp =
                    JsonUtil.fromJson(body, BindPhoneResp::class.java) ?: return
                // lifecycleScope runs this block on the main dispatcher, so the toasts, user
                // update and fragment removal happen on the UI thread whatever thread delivered
                // the response.
                lifecycleScope.launch {
                    // Only results 0 to 3 are handled; any other value, or a body that JsonUtil
                    // cannot parse, gives no feedback.
                    when (bindPhoneResp.result) {
                        0 -> {
                            // If no user is loaded, nothing is updated and the screen stays open.
                            val user = mainVm().currentUser().value ?: return@launch
                            user.phone = bindPhoneResp.phone
                            application().updateUser(user)
                            requireActivity().supportFragmentManager
                                .beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                                .remove(this@PhoneBindingFragment)
                                .commit()
                        }

                        1 -> {
                            Toast.makeText(requireContext(), "手机号不合法", Toast.LENGTH_LONG)
                                .show()
                        }

                        2 -> {
                            Toast.makeText(requireContext(), "您输入的验证码不正确", Toast.LENGTH_LONG)
                                .show()
                        }

                        3 -> {
                            Toast.makeText(requireContext(), "非法请求", Toast.LENGTH_LONG)
                                .show()
                        }

                    }
                }
            }
        })
    }


    /**
     * One callback object is shared by every code request. OkHttp invokes it off the main thread,
     * so both outcomes go through helpers that launch on lifecycleScope.
     */
    private val sendCodeCallBack: Callback = object : okhttp3.Callback {
        override fun onFailure(call: okhttp3.Call, e: IOException) {
            onSendFailure(1)
        }

        override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
            // A non-200 response is closed without reading its body, and its HTTP status is passed
            // on so that 429 gets its own message.
            if (response.code != 200) {
                response.close()
                onSendFailure(response.code)
                return
            }
            // Only an exact body of "ok" counts as sent. A null body or any other text is reported
            // as status 1, the generic failure.
            val body = response.body?.string()
            when (body) {
                "ok" -> {
                    onSendOk()
                }

                else -> {
                    onSendFailure(1)
                }
            }
        }
    }

    /**
     * Status 429 shows the "too frequent" text and every other status keeps the default retry
     * text. For example, a network IOException arrives as 1 and shows the default.
     */
    private fun onSendFailure(status: Int) {
        lifecycleScope.launch {
            val text = TextView(requireContext())
            text.text = "发送失败，请稍后重试"

            when (status) {
                429 -> {
                    text.text = "发送频繁，请稍后重试"
                }

                else -> {

                }
            }
            AlertDialog.Builder(requireContext())
                .setView(text)
                .create().show()
        }
    }

    private fun onSendOk() {
        lifecycleScope.launch {

            val text = TextView(requireContext())
            text.text = "已发送"
            AlertDialog.Builder(requireContext())
                .setView(text)
                .create().show()
        }
    }

    private fun sendCode() {
        // The typed text is stored before validation, so even an invalid entry replaces an earlier
        // number. The request is made only if the number passes StringUtils.isValidPhoneNumber.
        phone = inputPhone.text.toString()
        val phone = this.phone ?: return
        if (!StringUtils.isValidPhoneNumber(phone)) {
            return
        }
        AccountService.sendCode(phone, sendCodeCallBack)
    }
}

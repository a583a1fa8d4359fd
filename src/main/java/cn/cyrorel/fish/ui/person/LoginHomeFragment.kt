/*
 * Presents the login entry screen and makes each login choice depend on the policy checkbox.
 * open() adds the fragment to the activity's content container, and onCreateView inflates the
 * binding, sets up the two agreement links and wires each button. The account, phone and no-thanks
 * buttons read the checkbox through policyCheck() and show policyDialog() when it is unchecked.
 * The close icon dismisses without any check.
 */
package cn.cyrorel.fish.ui.person

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import cn.cyrorel.fish.databinding.LoginHomeFragmentBinding
import cn.cyrorel.fish.ui.common.CommonWebActivity
import kotlinx.coroutines.launch

class LoginHomeFragment : DialogFragment() {

    companion object {
        /**
         * Fragment-manager tag that open() attaches to the fragment.
         */
        const val TAG = "LoginHomeFragment"

        /**
         * Adds the fragment into android.R.id.content instead of calling show(), so it sits in the
         * activity's root content view; each call adds a new instance, so two calls stack two
         * copies.
         */
        fun open(activity: FragmentActivity) {
            activity.supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(
                    android.R.id.content,
                    LoginHomeFragment(),
                    TAG
                )
                .commit()
        }
    }

    /**
     * Assigned in onCreateView; policyDialog() and policyCheck() read it, so they must run only
     * after the view exists.
     */
    private lateinit var binding: LoginHomeFragmentBinding

    /**
     * Either answer only sets or clears the checkbox and closes the alert; agreeing does not
     * continue the action the user tapped, so they must tap it again.
     */
    private fun policyDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle("同意请点击 同意 按钮")
            .setMessage("根据监管要求，我们需要在您同意《用户协议》与《隐私条款》后才能提供服务")
            .setPositiveButton("同意") { di, _ ->
                binding.loginPolicyCheck.isChecked = true
                di.dismiss()
            }.setNegativeButton("不同意") { di, _ ->
                binding.loginPolicyCheck.isChecked = false
                di.dismiss()
            }.show()
    }

    private fun policyCheck(): Boolean {
        return binding.loginPolicyCheck.isChecked
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginHomeFragmentBinding.inflate(inflater, container, false).apply {
            loginIvClose.setOnClickListener {
                this@LoginHomeFragment.dismiss()
            }
            // Reused for both links: first it holds the agreement text, then it is reassigned to
            // the privacy text.
            var spanned = Html.fromHtml(
                "我已阅读并同意<font color='#0000FF'>《用户协议》</font>",
                Html.FROM_HTML_MODE_COMPACT
            )
            loginEula.text = spanned
            loginEula.setOnClickListener {
                CommonWebActivity.open(requireContext(), "https://app.example/fish/eula.html")
            }

            spanned = Html.fromHtml(
                "和<font color='#0000FF'>《隐私条款》</font>",
                Html.FROM_HTML_MODE_COMPACT
            )
            loginPolicy.text = spanned
            loginPolicy.setOnClickListener {
                CommonWebActivity.open(requireContext(), "https://app.example/fish/policy.html")
            }

            // Reads the checkbox when the click is handled: checked opens the account-name dialog,
            // unchecked shows the agreement prompt.
            loginAccount.setOnClickListener {
                lifecycleScope.launch {
                    if (policyCheck()) {
                        LoginNameDialog.open(requireActivity())
                    } else {
                        policyDialog()
                    }
                }
            }

            loginPhone.setOnClickListener {
                lifecycleScope.launch {
                    if (policyCheck()) {
                        LoginPhoneDialog.open(requireActivity())
                    } else {
                        policyDialog()
                    }
                }
            }

            // Even this button needs the box checked before it dismisses the fragment.
            tvNoThanks.setOnClickListener {
                lifecycleScope.launch {
                    if (policyCheck()) {
                        dismiss()
                    } else {
                        policyDialog()
                    }
                }
            }
        }
        return binding.root
    }
}

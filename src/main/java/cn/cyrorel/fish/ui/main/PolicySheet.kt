/*
 * Shows a bottom sheet that asks the user to agree to the user agreement and privacy terms. Two
 * linked lines open those documents in CommonWebActivity. Agreeing calls agreedPolicy() on
 * application() and closes the sheet. Declining replaces the sheet with an alert dialog that
 * offers agreement again, or a read-only mode through disagreePolicy(). setupDialog makes the
 * sheet impossible to cancel, swipe away or hide, so one of these buttons has to end it.
 */
package cn.cyrorel.fish.ui.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.PolicyBottomSheetBinding
import cn.cyrorel.fish.ui.common.CommonWebActivity

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PolicySheet : BottomSheetDialogFragment(), MainActivityAware {

    companion object {
        const val TAG = "PolicySheet"
        fun show(fragmentManager: FragmentManager) {
            PolicySheet().show(fragmentManager, TAG)
        }
    }

    override fun mainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PolicyBottomSheetBinding.inflate(inflater)
        // Compact HTML mode colours only the bracketed title blue, which marks it as the part to
        // tap.
        binding.sheetEula.text = Html.fromHtml(
            "阅读我们的<font color='#0000FF'>《用户协议》</font>",
            Html.FROM_HTML_MODE_COMPACT
        )
        binding.sheetEula.setOnClickListener {
            CommonWebActivity.open(requireContext(), "https://angler.example/fish/eula.html")
        }
        binding.sheetPolicy.text = Html.fromHtml(
            "和<font color='#0000FF'>《隐私条款》</font>",
            Html.FROM_HTML_MODE_COMPACT
        )
        binding.sheetPolicy.setOnClickListener {
            CommonWebActivity.open(requireContext(), "https://angler.example/fish/policy.html")
        }
        binding.policyAgree.setOnClickListener {
            application().agreedPolicy()
            dismiss()
        }
        binding.policyNoAgree.setOnClickListener {
            // Taken while the sheet is still attached, because the dialog's buttons run after
            // dismiss() below and reuse this value instead of reaching back into this fragment.
            val application = application()
            // Built from the host activity's context, so the dialog stays on screen after this
            // sheet is dismissed.
            val dialog =
                AlertDialog.Builder(requireContext()).create()
            val view = View.inflate(requireContext(), R.layout.policy_readonly_dialog, null)
            view.findViewById<Button>(R.id.mb_policy_agree)
                .setOnClickListener { application.agreedPolicy();dialog.dismiss() }
            view.findViewById<Button>(R.id.mb_enter_readonly)
                .setOnClickListener { application.disagreePolicy();dialog.dismiss() }
            dialog.setView(view)
            dialog.show()
            dismiss()
        }
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Neither the back key nor a tap outside the sheet closes the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(View.inflate(context, R.layout.policy_bottom_sheet, null))
        val parent = (dialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        ))
        // When the sheet's container is found, its behaviour is locked so the user cannot drag or
        // hide the sheet. If it is not found, the sheet is only non-cancelable.
        if (parent != null) {
            val behaviour = BottomSheetBehavior.from(parent)
            with(behaviour) {
                isHideable = false
                isDraggable = false
            }
        }

    }

}

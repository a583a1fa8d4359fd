/*
 * Shows the settings screen: a close arrow and three entries. Two entries open fixed web pages in
 * CommonWebActivity, and the third asks FishLocationManager to open the app's permission settings.
 * The fragment keeps no state beyond its view binding.
 */
package cn.cyrorel.fish.ui.person

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import cn.cyrorel.fish.databinding.SettingsFragmentBinding
import cn.cyrorel.fish.manager.FishLocationManager
import cn.cyrorel.fish.ui.common.CommonWebActivity

/**
 * 设置：用户协议、权限管理、隐私政策
 */
class SettingsFragment : Fragment() {
    private lateinit var binding: SettingsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsFragmentBinding.inflate(inflater, container, false)
        // Added over android.R.id.content by PersonFragment, so closing removes it from there.
        binding.settingsBar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .remove(this)
                .commit()
        }
        // The user agreement and the privacy policy are both shown in CommonWebActivity, from
        // fixed addresses.
        binding.eula.setOnClickListener {
            CommonWebActivity.open(requireContext(), "https://app.example/fish/eula.html")
        }
        binding.privacyPolicy.setOnClickListener {
            CommonWebActivity.open(requireContext(), "https://app.example/fish/policy.html")
        }
        // The permission entry hands the context to FishLocationManager, so the system's settings
        // for this app handle the permission change.
        binding.permission.setOnClickListener {
            FishLocationManager.openAppPermissionSettings(requireContext())
        }
        return binding.root
    }
}

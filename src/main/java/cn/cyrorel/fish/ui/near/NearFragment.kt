/*
 * Builds the nearby screen: an address header, a tab strip bound to a ViewPager2 of pages, and a
 * no-network banner. onCreateView inflates the binding and wires every view, and onViewCreated
 * then tints the status bar against the header. The address text is read once from the shared view
 * model, while network availability is observed for the life of the view.
 */
package cn.cyrorel.fish.ui.near

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.NearFragmentBinding
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.ui.person.LocationManagerFragment
import cn.cyrorel.fish.util.StatusBarUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class NearFragment : Fragment(), MainActivityAware {
    private lateinit var addressDropdown: ImageView
    private lateinit var addressLine: TextView
    private lateinit var addressZone: TextView
    private lateinit var tabs: TabLayout
    private lateinit var pages: ViewPager2
    lateinit var binding: NearFragmentBinding

    /**
     * Adds the location manager over the activity's whole content area instead of replacing
     * anything, so this fragment stays underneath it.
     */
    private fun openLocationManager() {
        val fragment = LocationManagerFragment()
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(android.R.id.content, fragment)
            .commit()
    }

    private fun setStatusBar() {
        val activity = requireActivity()
        val drawable = ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.statusBar))
        // Reads binding.topLayout, so this must run after onCreateView has set binding, which is
        // why it is called from onViewCreated.
        StatusBarUtil.setStatusBarBackground(activity, drawable, binding.topLayout, false)
    }

    /**
     * Throws ClassCastException if the host activity is not a MainActivity.
     */
    override fun mainActivity(): MainActivity = requireActivity() as MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NearFragmentBinding.inflate(inflater, container, false)
        addressLine = binding.nearAddressLine
        addressDropdown = binding.nearAddressDropdown
        addressDropdown.setOnClickListener { openLocationManager() }
        addressZone = binding.nearAddressZone
        // Reads the current value only once, so later location changes do not update these labels;
        // if the value is null, the labels keep their layout text.
        mainVm().currentLocation().value?.let {
            addressLine.text = it.details()
            addressZone.text = it.region()
        }
        tabs = binding.nearTabs
        pages = binding.nearPages

        // Built on the activity, so the page fragments belong to the activity's fragment manager
        // rather than this fragment's child manager.
        val adapter = NearPagesAdapter(requireActivity())
        pages.adapter = adapter
        // Tab titles come from the Pages entry at the same index the adapter uses, so both stay in
        // step as long as they both index Pages.entries.
        TabLayoutMediator(tabs, pages, true, true) { tab, page ->
            tab.text = Pages.entries[page].title
        }.attach()
        // Show the no-network banner while the network is unavailable
        mainVm().netAvailable.observe(viewLifecycleOwner) {
            // Observed with viewLifecycleOwner, so updates stop once this view is destroyed.
            if (!it) lifecycleScope.launch {
                binding.nearNet.root.visibility = View.VISIBLE
            } else lifecycleScope.launch {
                binding.nearNet.root.visibility = View.GONE
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBar()
    }
}

/*
 * Shows the user's publications as swipeable tabbed pages. onCreateView inflates the binding and
 * gives the pager a MyPublishPagesAdapter. A TabLayoutMediator labels each tab with the title of
 * the MyPublishPages entry at the same position. The back button removes this fragment from the
 * activity's fragment manager.
 */
package cn.cyrorel.fish.ui.person.publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager2.widget.ViewPager2
import cn.cyrorel.fish.databinding.PersonMyPublishFragmentBinding
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MyPublishFragment : Fragment(), MainActivityAware {

    lateinit var binding: PersonMyPublishFragmentBinding

    private lateinit var pages: ViewPager2
    private lateinit var tabs: TabLayout

    /**
     * Fails with an exception if the fragment is detached or hosted by an activity other than
     * MainActivity.
     */
    override fun mainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PersonMyPublishFragmentBinding.inflate(inflater, container, false)

        tabs = binding.myPublishTabs
        pages = binding.myPublishPages

        // The adapter is built on the activity, so the page fragments belong to the activity's
        // fragment manager rather than this fragment's.
        pages.adapter = MyPublishPagesAdapter(requireActivity())

        // With the two flags true, the tabs are rebuilt when the adapter's data changes and a tab
        // click scrolls smoothly to its page. Tab titles follow the entry order that
        // MyPublishPagesAdapter also uses.
        val tabLayoutMediator = TabLayoutMediator(tabs, pages, true, true) { tab, position ->
            tab.text = MyPublishPages.entries[position].title
        }
        tabLayoutMediator.attach()

        binding.myPublishBack.setOnClickListener {
            // Only this fragment is removed with a close transition; the back stack is not popped.
            requireActivity().supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).remove(this).commit()
        }

        return binding.root
    }
}

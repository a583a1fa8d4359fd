/*
 * Creates one page fragment for each MyPublishPages entry. Each page gets a MyPublishPageFragment
 * with its own empty MyPublishPageAdapter and the matching TimeLineType. The page count equals the
 * number of entries.
 */
package cn.cyrorel.fish.ui.person.publish

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.cyrorel.fish.ui.timeline.TimeLineType

class MyPublishPagesAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    override fun createFragment(position: Int): Fragment {
        // The when over the enum entry must be exhaustive, so a new entry without a branch does
        // not compile.
        return when (MyPublishPages.entries[position]) {
            MyPublishPages.Place    -> MyPublishPageFragment(10, MyPublishPageAdapter(ArrayList()), TimeLineType.Place)
            MyPublishPages.Harvest  -> MyPublishPageFragment(10, MyPublishPageAdapter(ArrayList()), TimeLineType.Harvest)
            MyPublishPages.Moments  -> MyPublishPageFragment(10, MyPublishPageAdapter(ArrayList()), TimeLineType.Moment)
            MyPublishPages.PK       -> MyPublishPageFragment(10, MyPublishPageAdapter(ArrayList()), TimeLineType.Pk)
        }
    }

    override fun getItemCount() = MyPublishPages.entries.size
}

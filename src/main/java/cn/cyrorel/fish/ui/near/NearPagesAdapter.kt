/*
 * Maps each pager position to the Pages entry at that index and builds a NearPageFragment for it,
 * with the item count equal to the number of entries.
 */
package cn.cyrorel.fish.ui.near

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class NearPagesAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    override fun createFragment(position: Int): Fragment {
        // With no else branch, this when must list every Pages entry, so a new entry will not
        // compile until it gets a branch.
        return when (Pages.entries[position]) {
            Pages.Home -> NearPageFragment(Pages.Home)
            Pages.Black -> NearPageFragment(Pages.Black)
            Pages.Nearest -> NearPageFragment(Pages.Nearest)
            Pages.Wild -> NearPageFragment(Pages.Wild)
        }
    }

    override fun getItemCount(): Int = Pages.entries.size
}

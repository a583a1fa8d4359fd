/*
 * A ViewPager2 adapter with one page per GiftPages entry, in declaration order. Each position maps
 * to its entry, and the entry picks the page: a LotteryFragment or an ExchangeFragment.
 */
package cn.cyrorel.fish.ui.home.checkin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.cyrorel.fish.ui.lottery.LotteryFragment

class GiftPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    override fun createFragment(position: Int): Fragment {
        // The when lists every entry, so adding a GiftPages entry requires a branch here. The page
        // count follows the entry count on its own.
        return when (GiftPages.entries[position]) {
            GiftPages.Lottery -> LotteryFragment.create()
            GiftPages.Exchange -> ExchangeFragment.create()
        }
    }

    override fun getItemCount(): Int {
        return GiftPages.entries.size
    }
}

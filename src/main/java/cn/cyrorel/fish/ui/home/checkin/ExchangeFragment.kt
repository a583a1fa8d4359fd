/*
 * A fragment for the exchange page of the gift pager that only inflates the check_in_exchange
 * layout. create() is the factory GiftPagerAdapter calls.
 */
package cn.cyrorel.fish.ui.home.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import cn.cyrorel.fish.R

class ExchangeFragment : Fragment() {

    companion object {
        fun create() : ExchangeFragment {
            return ExchangeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.check_in_exchange, container, false)
    }
}

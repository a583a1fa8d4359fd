/*
 * Runs a weekly check-in screen: creating the view inflates the layout, sets up the toolbar,
 * weekly grid, buttons and gift tabs, and then sends today's check-in request. Each server
 * callback parses its JSON body, stops if parsing gives null, and does its UI work in a coroutine
 * launched on lifecycleScope. A successful response hands its CheckInfo to refresh, which rewrites
 * the text views and swaps in a new weekly adapter. Tapping a day in the grid or the patch-all
 * button checks the current weeklyAdapter and shows a confirm dialog before any patch request is
 * sent.
 */
package cn.cyrorel.fish.ui.home.checkin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.CheckInFragmentBinding
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.remote.fish.CheckInPatchAllResp
import cn.cyrorel.fish.remote.fish.CheckInPatchResp
import cn.cyrorel.fish.remote.fish.CheckInResp
import cn.cyrorel.fish.remote.fish.CheckInService
import cn.cyrorel.fish.remote.fish.CheckInfo
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.util.DateUtils
import cn.cyrorel.fish.util.JsonUtil

import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Call

class CheckInFragment : Fragment(), MainActivityAware {

  /**
   * Set in onCreateView; the other lateinit views are read from it by the init methods, so none of
   * them may be used before the view is created.
   */
  private lateinit var binding: CheckInFragmentBinding

  private lateinit var topBar: Toolbar
  private lateinit var stats: TextView
  private lateinit var weeklyRecycler: RecyclerView
  /**
   * This is replaced on every refresh, so patch and patchAll always read the adapter for the most
   * recently received week.
   */
  private lateinit var weeklyAdapter: WeeklyAdapter
  private lateinit var patchCard: TextView
  private lateinit var coins: TextView
  private lateinit var yiJianBuQian: MaterialButton
  private lateinit var shuangBeiLingQu: MaterialButton
  private lateinit var shiPinLingQu: MaterialButton
  private lateinit var tabs: TabLayout
  private lateinit var page: ViewPager2

  private fun checkin() {
    CheckInService.checkIn(object : OkCallBackWrapper {
      override fun onSuccess(call: Call, body: String?) {
        // A body that cannot be parsed ends the callback silently, and no dialog is shown.
        val resp: CheckInResp = JsonUtil.fromJson(body, CheckInResp::class.java) ?: return
        val checkInfo = resp.checkInfo
        lifecycleScope.launch {
          refresh(checkInfo)
          // The stats are refreshed whatever the result is. The success dialog only appears when
          // the result is 0, and it closes itself after about one second.
          if (resp.result == 0) {
            val dialog =
              AlertDialog.Builder(requireContext()).setMessage("签到成功！").show()
            delay(1000)
            dialog.dismiss()
          }
        }
      }
    })
  }

  private fun initBar() {
    topBar = binding.checkInTopBar
    // Icon 着色
    topBar.navigationIcon?.setTint(ContextCompat.getColor(requireContext(), R.color.white))
    // The fragment removes itself from the activity's fragment manager instead of popping the back
    // stack.
    topBar.setNavigationOnClickListener {
      // 关闭当前页面
      requireActivity().supportFragmentManager.beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
        .remove(this)
        .commit()
    }
  }

  private fun initButtons() {
    yiJianBuQian = binding.yiJianBuQian
    yiJianBuQian.setOnClickListener { patchAll() }
    shuangBeiLingQu = binding.shuangBeiLingQu
    shiPinLingQu = binding.shiPinLingQu
  }

  private fun initTabs() {
    tabs = binding.checkInGiftTabs
    page = binding.checkInGiftPage
    page.adapter = GiftPagerAdapter(requireActivity())
    // The mediator takes its tab titles from GiftPages.entries by position. The pager's item order
    // therefore has to match that enum's order.
    TabLayoutMediator(tabs, page) { tab, position ->
      tab.setText(GiftPages.entries[position].title)
      // A badge is attached to every tab as it is created.
      tab.orCreateBadge
    }.attach()
  }

  @SuppressLint("SetTextI18n")
  private fun initWeekly() {
    weeklyRecycler = binding.checkInWeeklyList
    // Seven columns lay each week out on one row.
    weeklyRecycler.layoutManager = GridLayoutManager(requireContext(), 7, RecyclerView.VERTICAL, false)
    // The grid starts empty until the first response reaches refresh.
    weeklyAdapter = WeeklyAdapter(emptyMap())
    weeklyRecycler.adapter = weeklyAdapter
    weeklyAdapter.patchListener = WeeklyAdapter.PatchListener { day -> patch(day) }
  }

  /**
   * Called from the weekly grid's listener. Days after today are rejected first, then days that
   * already have a reward. Only then is the cost confirmed. For example, if today maps to 3, day 5
   * is refused and day 2 goes on to the reward check.
   */
  private fun patch(day: Int) {
    val cur: Int = DateUtils.weekday(System.currentTimeMillis())
    if (day > cur) {
      // 未来时间,不允许
      lifecycleScope.launch { Toast.makeText(requireContext(), "还没到签到时间", Toast.LENGTH_SHORT).show() }
      return
    }

    if (weeklyAdapter.getReward(day) != null) {
      lifecycleScope.launch { Toast.makeText(requireContext(), "已签到", Toast.LENGTH_SHORT).show() }
      return
    }

    AlertDialog.Builder(requireContext()).setMessage("补签消耗10积分，继续请点：确定 ").setPositiveButton("确定") { _, _ ->
      requestPatch(day)
    }.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }.show()
  }

  private fun requestPatch(day: Int) {
    CheckInService.patch(day, object : OkCallBackWrapper {
      override fun onSuccess(call: Call, body: String?) {
        val resp: CheckInPatchResp = JsonUtil.fromJson(body, CheckInPatchResp::class.java) ?: return
        // Result -1 means coins are short and -2 means the day is already checked in. Any other
        // nonzero result is dropped without a message.
        if (resp.result == -1) {
          lifecycleScope.launch { AlertDialog.Builder(requireContext()).setMessage("金币不足").show() }
          return
        }
        if (resp.result == -2) {
          lifecycleScope.launch { AlertDialog.Builder(requireContext()).setMessage("已签到").show() }
          return
        }
        if (resp.result != 0) {
          return
        }
        lifecycleScope.launch {
          // The response carries the updated CheckInfo, so the screen is redrawn from it without
          // sending a new check-in request.
          refresh(resp.info)
          AlertDialog.Builder(requireContext()).setMessage("补签成功！鱼星 +${resp.reward}").show()
        }
      }
    })
  }

  private fun patchAll() {
    val cur: Int = DateUtils.weekday(System.currentTimeMillis())
    // The adapter's size is compared with today's weekday number. When they are equal the request
    // is skipped and a toast is shown instead.
    if (weeklyAdapter.getSize() == cur) {
      // 已全部签到
      lifecycleScope.launch { Toast.makeText(requireContext(), "已全部签到", Toast.LENGTH_SHORT).show() }
      return
    }

    AlertDialog.Builder(requireContext())
      .setMessage("一键补签消耗60积分，继续请点：确定 ").setPositiveButton("确定") { _, _ -> requestPatchAll() }
      .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }.show()
  }

  private fun requestPatchAll() {
    CheckInService.patchAll(object : OkCallBackWrapper {
      override fun onSuccess(call: Call, body: String?) {
        val resp: CheckInPatchAllResp = JsonUtil.fromJson(body, CheckInPatchAllResp::class.java) ?: return
        // Only -1 has its own message here; every other nonzero result ends silently.
        if (resp.result == -1) {
          lifecycleScope.launch { AlertDialog.Builder(requireContext()).setMessage("金币不足").show() }
          return
        }
        if (resp.result != 0) {
          return
        }
        lifecycleScope.launch {
          refresh(resp.info)
          AlertDialog.Builder(requireContext()).setMessage("全部补签成功！鱼星 +${resp.reward}").show()
        }
      }
    })
  }

  @SuppressLint("SetTextI18n")
  private fun refresh(info: CheckInfo) {
    // The counts are wrapped in red font tags, which HtmlCompat turns into colored spans.
    val statsHtml = "${info.userNick}，您已累计签到 <font color='#FF0000'>${info.allDays}</font> 天\n本周连续签到 <font color='#FF0000'>${info.continueDays}</font> 天"
    val patchCardHtml = "补签卡 <font color='#FF0000'>${info.patchCard}</font> 张"
    stats.text = HtmlCompat.fromHtml(statsHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
    patchCard.text = HtmlCompat.fromHtml(patchCardHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
    coins.text = "${info.coins} 积分"
    // 解析本周数据
    val weeklyCoins = info.parseWeeklyCoins()
    // 该周所有签到
    refreshWeekly(weeklyCoins)
  }

  private fun refreshWeekly(weekly: Map<Int, Int>) {
    // Instead of updating the old adapter, a new one is built. Its patch listener has to be set
    // again, or taps on the grid would do nothing.
    weeklyAdapter = WeeklyAdapter(weekly)
    weeklyAdapter.patchListener = WeeklyAdapter.PatchListener { day -> patch(day) }
    weeklyRecycler.adapter = weeklyAdapter
    weeklyRecycler.requestLayout() // 强制布局
  }

  override fun mainActivity(): MainActivity {
    // The cast throws if the fragment is attached to any activity other than MainActivity.
    return requireActivity() as MainActivity
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = CheckInFragmentBinding.inflate(inflater, container, false)
    stats = binding.checkInStats
    coins = binding.checkInCoinCount
    patchCard = binding.patchCardText
    // initWeekly must run before checkin(), because refresh() replaces weeklyAdapter and sets it
    // on weeklyRecycler.
    initBar()
    initWeekly()
    initButtons()
    initTabs()
    binding.checkInWelcome.requestFocus()
    // 签到
    checkin()
    return binding.root
  }
}

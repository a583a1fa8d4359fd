/*
 * Builds the personal page: a header card, a list of entry lines and a settings footer. The header
 * follows the main view model's current user LiveData, and onResume also asks the server for fresh
 * header info whenever a user is present. Both paths rebuild the header inside lifecycleScope
 * coroutines. The header's tag records which of the two layouts is showing, so one click listener
 * can pick between the login screen and the profile screen. Every child screen is added over the
 * activity's android.R.id.content and does not replace this fragment.
 */
package cn.cyrorel.fish.ui.person

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.PersonFragmentBinding
import cn.cyrorel.fish.databinding.PersonHeaderLoggedInBinding
import cn.cyrorel.fish.db.entity.User
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.remote.fish.HeaderInfoResp
import cn.cyrorel.fish.remote.fish.UserService
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.ui.person.publish.MyPublishFragment
import cn.cyrorel.fish.util.AssertUtils
import cn.cyrorel.fish.util.GlideUtils
import cn.cyrorel.fish.util.JsonUtil
import cn.cyrorel.fish.util.StatusBarUtil
import cn.cyrorel.fish.util.StringUtils
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.launch
import okhttp3.Call

class PersonFragment : Fragment(), MainActivityAware {

    private lateinit var binding: PersonFragmentBinding

    /**
     * The card holds exactly one child layout, because each rebuild calls removeAllViews before
     * addView.
     */
    private lateinit var header: MaterialCardView
    private lateinit var lines: RecyclerView

    /**
     * Casts the host activity, so this throws ClassCastException if the fragment is placed in any
     * other activity.
     */
    override fun mainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }

    /**
     * Each constant pairs a display title with an icon resource. The when in initLines handles
     * each constant by name, so a new constant needs its own branch there.
     */
    enum class Line(val title: String, @DrawableRes val icon: Int) {
        Publish("我的发布", R.drawable.baseline_wrap_text_24),
        Gift("我的礼品", R.drawable.baseline_card_giftcard_24)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the init calls below, since they read header, lines and
        // footer from it. attachToParent is false because onCreateView returns the root itself.
        binding = PersonFragmentBinding.inflate(inflater, container, false)
        header = binding.header
        lines = binding.lines
        initHeader()
        initLines()
        initFooter()
        return binding.root
    }

    private fun initFooter() {
        binding.footer.setOnClickListener {
            val settingsFragment = SettingsFragment()
            requireActivity().supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, settingsFragment)
                .commit()
        }
    }

    private fun initHeader() {
        val currentUser = mainVm().currentUser()
        // A null user shows the logged-out layout, and any other value builds the logged-in header
        // from the User.
        currentUser.observe(viewLifecycleOwner) {
            if (it == null) {
                logout()
            } else {
                loggedIn(it)
            }
        }
        // The header's tag tells which layout is shown and so what a click opens.
        header.setOnClickListener {
            if (it.tag == "logout") {
                lifecycleScope.launch {
                    LoginHomeFragment.open(requireActivity())
                }
            } else if (it.tag == "login") {
                lifecycleScope.launch {
                    val personInfoFragment = PersonInfoFragment()
                    requireActivity().supportFragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(android.R.id.content, personInfoFragment)
                        .commit()
                }
            }
        }
    }

    private fun initLines() {
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        lines.layoutManager = layoutManager

        val adapter = PersonLineAdapter()
        lines.adapter = adapter

        adapter.lineClickListener = PersonLineAdapter.LineClickListener {
            when (it) {
                Line.Publish -> {
                    val myPublishFragment = MyPublishFragment()
                    requireActivity().supportFragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(android.R.id.content, myPublishFragment)
                        .commit()
                }

                Line.Gift -> {
                    AlertDialog.Builder(requireContext())
                        .setMessage("您还没有获得过奖品")
                        .setPositiveButton("确定") { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // With no user the header is reset to logged-out. Otherwise fresh header data is fetched,
        // and a response that fails to parse to HeaderInfoResp returns early, leaving the current
        // header as it was.
        if (mainVm().currentUser().value == null) {
            logout()
        } else {
            UserService.loadHeader(object : OkCallBackWrapper {
                override fun onSuccess(call: Call, json: String?) {
                    val headerInfoResp = JsonUtil.fromJson(json, HeaderInfoResp::class.java)
                    if (headerInfoResp == null) {
                        return
                    }
                    refreshHeader(headerInfoResp.toHeaderInfo())
                }
            })
        }
    }

    private fun loggedIn(user: User) {
        refreshHeader(HeaderInfo.fromUser(user))
    }

    private fun logout() {
        // Running in lifecycleScope puts the view changes on the main thread, whichever thread the
        // caller was on.
        lifecycleScope.launch {
            header.removeAllViews()
            header.tag = "logout"
            val headerLayout = layoutInflater.inflate(
                R.layout.person_header_no_login, header, false
            )
            header.addView(headerLayout)
        }
    }

    private fun refreshHeader(headerInfo: HeaderInfo) {
        lifecycleScope.launch {
            // A server response can arrive after the fragment is detached, and requireContext
            // below would throw in that case.
            if (!isAdded) {
                return@launch
            }
            header.tag = "login"
            val headerView = layoutInflater.inflate(
                R.layout.person_header_logged_in, header, false
            )
            val headerViewBinding = PersonHeaderLoggedInBinding.bind(headerView)
            // The avatar is either a URL or a key for a bundled default. For example, the key 3
            // reads assets/avatar/default_avatar_3.png. If that asset can't be read, the image
            // view keeps whatever its layout sets.
            if (StringUtils.isValidUrl(headerInfo.avatar)) {
                GlideUtils.builder(requireContext(), headerInfo.avatar)
                    .into(headerViewBinding.mainPersonAvatar)
            } else {
                val resourceAvatarFile = "avatar/default_avatar_${headerInfo.avatar}.png"
                val bitmapBytes = AssertUtils.readBytes(resourceAvatarFile, requireContext())
                if (bitmapBytes != null) {
                    Glide.with(requireContext()).load(bitmapBytes)
                        .into(headerViewBinding.mainPersonAvatar)
                }
            }
            headerViewBinding.header = headerInfo
            // The old header is removed only after the new one is fully built, so the card is
            // never left empty in the middle of a rebuild.
            header.removeAllViews()
            header.addView(headerViewBinding.root)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView because it needs binding.topLayout, which is only set once
        // the binding has been inflated.
        setStatusBar()
    }

    private fun setStatusBar() {
        StatusBarUtil.setStatusBarBackground(
            requireActivity(),
            ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.statusBar)),
            binding.topLayout,
            false
        )
    }


}

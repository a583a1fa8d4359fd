/*
 * Shows the signed-in user's profile as a fragment laid over the activity content. From here the
 * user can edit the nickname and about-me text in an input bottom sheet, open the avatar-selection
 * and phone-binding pages, log out, or unregister. onCreateView binds the views and wires the
 * logout and unregister buttons. onViewCreated wires the row clicks and observes the main view
 * model's current user, refilling every text and the avatar on each change. Successful edits
 * mutate that cached user on the main thread and pass it to updateUser; close() removes the page
 * through the activity's fragment manager.
 */
package cn.cyrorel.fish.ui.person

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope

import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.PersonInfoFragmentBinding
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.remote.fish.AccountService
import cn.cyrorel.fish.remote.fish.ModifyResp
import cn.cyrorel.fish.remote.fish.UserService
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.ui.widget.InputBottomSheet
import cn.cyrorel.fish.util.AssertUtils
import cn.cyrorel.fish.util.GlideUtils
import cn.cyrorel.fish.util.JsonUtil
import cn.cyrorel.fish.util.StringUtils

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import okhttp3.Call

class PersonInfoFragment : Fragment(), MainActivityAware {
    /**
     * These lateinit views are assigned in onCreateView, so the init methods must run only after
     * it; onViewCreated meets that order, and touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PersonInfoFragmentBinding
    private lateinit var avatar: AppCompatImageView
    private lateinit var avatarLine: MaterialCardView
    private lateinit var phoneLine: MaterialCardView
    private lateinit var phone: TextView
    private lateinit var nick: TextView
    private lateinit var nickLine: MaterialCardView
    private lateinit var aboutMe: TextView
    private lateinit var aboutMeLine: MaterialCardView
    private lateinit var name: TextView
    private lateinit var nameLine: MaterialCardView

    /**
     * commit schedules the removal instead of running it at once; requireActivity throws
     * IllegalStateException if the fragment is no longer attached.
     */
    internal fun close() {
        requireActivity().supportFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            .remove(this)
            .commit()
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding =
            PersonInfoFragmentBinding.inflate(inflater, container, false)
        binding.piClose.setOnClickListener {
            close()
        }
        avatar = binding.personInfoAvatar
        avatarLine = binding.personInfoAvatarLine

        phone = binding.personInfoPhoneText
        phoneLine = binding.personInfoPhoneLine

        nick = binding.personInfoNick
        nickLine = binding.personInfoNickLine

        name = binding.personInfoNameText
        nameLine = binding.personInfoNameLine

        aboutMe = binding.personInfoAboutText
        aboutMeLine = binding.personInfoAboutLine
        binding.logout.setOnClickListener {
            logout()
        }
        // Cancel only dismisses the dialog, and confirm sends the unregister request. Only
        // onSuccess is overridden here.
        binding.unregister.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle("您确定要注销该账号吗？")
                .setMessage("注销后您在钓鱼宝留存的个人信息和虚拟资产都将被删除。")
                .setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton("确定") { dialog, _ ->
                    val app = application()
                    // The application is taken at the tap, so the callback can log out without
                    // needing the fragment to still be attached.
                    AccountService.unRegister(object : OkCallBackWrapper {
                        override fun onSuccess(call: Call, body: String?) {
                            // The toast and close are posted to the main thread because onSuccess
                            // may run on a network thread; lifecycleScope drops them if the page
                            // was closed first.
                            lifecycleScope.launch {
                                Toast.makeText(requireContext(), "注销成功", Toast.LENGTH_SHORT)
                                    .show()
                                close()
                            }
                            // The account is gone on the server, so the local logout runs even
                            // after the page was closed, through the application taken at the tap.
                            app.logout()
                        }
                    })
                }
                .show()
        }
        return binding.root
    }

    /**
     * Sets only the click handler for the about-me row. The sheet's null text is ignored, and the
     * text shown on the row comes from the user observer in onViewCreated.
     */
    private fun initAboutMe() {
        aboutMeLine.setOnClickListener {
            val dialog = InputBottomSheet.create(
                25,
                "修改"
            )
            dialog.commitAction = InputBottomSheet.CommitAction { text ->
                if (text == null) return@CommitAction
                val vm = mainVm()
                val app = application()
                UserService.modifyAbout(text, object : OkCallBackWrapper {
                    override fun onSuccess(call: Call, body: String?) {
                        val result = JsonUtil.fromJson(body, ModifyResp::class.java)
                        // A body that cannot be parsed or a nonzero result code ends the callback
                        // silently, so the cached user keeps its old value and no message is
                        // shown.
                        if (result == null || result.result != 0) return
                        // The network callback is not on the main thread, so the cached user is
                        // read and updated inside a main-thread coroutine. MainScope is not tied
                        // to this fragment, and the view model and application were taken when the
                        // edit was sent, so the update still runs after the fragment is closed.
                        MainScope().launch {
                            // If the view model holds no user by then, the edit accepted by the
                            // server is not mirrored locally.
                            val user = vm.currentUser().value ?: return@launch
                            user.aboutMe = text
                            app.updateUser(user)
                        }
                    }
                })
            }
            dialog.show(requireActivity().supportFragmentManager, InputBottomSheet.TAG)
        }
    }

    /**
     * Runs once from onViewCreated and again on every user change. A valid URL is loaded through
     * Glide. Otherwise the avatar value names a bundled asset: "3" gives
     * "avatar/default_avatar_3.png", and a null avatar gives "avatar/default_avatar_null.png".
     * When readBytes returns null, the image is left unchanged.
     */
    private fun initAvatar() {
        val user = mainVm().currentUser().value
        val uri = user?.avatar
        if (StringUtils.isValidUrl(uri)) {
            val builder = GlideUtils.builder(requireContext(), uri!!)
            builder.into(avatar)
        } else {
            val path = "avatar/default_avatar_${uri}.png"
            val byteArray = AssertUtils.readBytes(path, requireContext())
            if (byteArray != null) {
                val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                Glide.with(requireContext()).load(bitmap).into(avatar)
            }
        }
        // setOnClickListener replaces the previous listener, so repeated calls leave one handler.
        // The selection page is added over android.R.id.content without a back-stack entry.
        avatarLine.setOnClickListener {
            SelectAvatarFragment()
                .also {
                    requireActivity().supportFragmentManager
                        .beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(android.R.id.content, it)
                        .commit()
                }
        }
    }

    private fun initPhone() {
        phoneLine.setOnClickListener {
            // The bind page opens only while the shown text equals the bind_now string. The
            // observer writes the literal 立即绑定 when the user has no phone, so the two texts must
            // match for this row to respond.
            if (binding.personInfoPhoneText.text.toString() == resources.getString(R.string.bind_now)) {
                PhoneBindingFragment().also {
                    requireActivity().supportFragmentManager
                        .beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(android.R.id.content, it, PhoneBindingFragment.TAG)
                        .commit()
                }
            }
        }
    }

    /**
     * The application is logged out before the page removes itself, because close() detaches the
     * fragment and application() is not called after it.
     */
    private fun logout() {
        application().logout()
        close()
    }

    /**
     * Mirrors initAboutMe for the nickname. The only differences are the first argument to
     * InputBottomSheet.create (10 here, 25 there), the service call and the user field that is
     * set.
     */
    private fun initNick() {
        nickLine.setOnClickListener {
            val dialog = InputBottomSheet.create(
                10,
                "修改"
            )
            dialog.commitAction = InputBottomSheet.CommitAction { text ->
                if (text == null) return@CommitAction
                val vm = mainVm()
                val app = application()
                UserService.modifyNick(text, object : OkCallBackWrapper {
                    override fun onSuccess(call: Call, body: String?) {
                        val result = JsonUtil.fromJson(body, ModifyResp::class.java)
                        if (result == null || result.result != 0) return
                        // As with the about-me edit, MainScope with the captured view model and
                        // application lets the local update run after this page closes.
                        MainScope().launch {
                            val user = vm.currentUser().value ?: return@launch
                            user.nick = text
                            app.updateUser(user)
                        }
                    }
                })
            }
            dialog.show(requireActivity().supportFragmentManager, InputBottomSheet.TAG)
        }
    }

    /**
     * The row handlers and a first avatar load are set up before observing. The observer then
     * re-runs initAvatar, so the avatar follows later user changes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initAvatar()
        initPhone()
        initNick()
        initAboutMe()
        mainVm()
            .currentUser()
            .observe(viewLifecycleOwner) {
                // A null user clears the nickname, name and about-me texts and shows 立即绑定 in the
                // phone row; a present phone is shown masked by maskPhoneNumber.
                binding.personInfoNick.text = it?.nick
                binding.personInfoPhoneText.text = it?.phone?.run {
                    StringUtils.maskPhoneNumber(this)
                } ?: "立即绑定"
                binding.personInfoNameText.text = it?.name
                binding.personInfoAboutText.text = it?.aboutMe
                initAvatar()
            }
    }

    /**
     * The cast throws ClassCastException if this fragment is hosted by any activity other than
     * MainActivity.
     */
    override fun mainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }
}

/*
 * Lets the signed-in user pick one of the bundled default avatars and submit its key. On creation
 * the current avatar is shown in the preview, and the asset file names are cut down to keys and
 * shown in a four-column grid. Tapping a cell stores its key in selected and previews it. commit
 * sends only that key to UserService; on a zero result it updates the shared user through the
 * application and removes the fragment. The photo button only shows a toast.
 */
package cn.cyrorel.fish.ui.person

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cyrorel.fish.databinding.PersonalSelectAvatarBinding
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.remote.fish.ModifyResp
import cn.cyrorel.fish.remote.fish.UserService
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.util.AssertUtils
import cn.cyrorel.fish.util.DensityUtil
import cn.cyrorel.fish.util.GlideUtils
import cn.cyrorel.fish.util.JsonUtil
import cn.cyrorel.fish.util.StringUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import okhttp3.Call

/**
 * 选择头像：assets/avatar/default_avatar_<key>.png 中的默认头像，提交的是 key
 */
class SelectAvatarFragment : Fragment(), MainActivityAware {
    private lateinit var binding: PersonalSelectAvatarBinding

    /**
     * The key last tapped in the grid; it stays null until a cell is tapped, and while null commit
     * refuses with a toast.
     */
    private var selected: String? = null

    /**
     * The cast holds only while the fragment is hosted by MainActivity; anywhere else it throws,
     * and so do mainVm() and application(), which rely on it.
     */
    override fun mainActivity() = requireActivity() as MainActivity

    /**
     * Removes this fragment through the activity's fragment manager; both the toolbar arrow and a
     * successful commit end here.
     */
    private fun close() {
        requireActivity().supportFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            .remove(this)
            .commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PersonalSelectAvatarBinding.inflate(inflater, container, false)
        binding.selectAvatarToolBar.setNavigationOnClickListener { close() }
        showAvatar(binding.usingAvatar, mainVm().currentUser().value?.avatar)
        // For example "default_avatar_3.png" becomes the key "3". The sort is by string, so "10"
        // comes before "2". A null listing gives an empty grid instead of a failure.
        val keys = AssertUtils.list("avatar", requireContext())
            ?.map { it.removePrefix("default_avatar_").removeSuffix(".png") }
            ?.sorted() ?: emptyList()
        binding.avatarList.layoutManager = GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
        binding.avatarList.adapter = AvatarAdapter(keys)
        binding.avatarPhotoButton.setOnClickListener {
            Toast.makeText(requireContext(), "暂不支持", Toast.LENGTH_SHORT).show()
        }
        binding.avatarPhotoCommit.setOnClickListener { commit() }
        return binding.root
    }

    /**
     * A valid URL, meaning a remote avatar, goes through GlideUtils; anything else is taken as a
     * default-avatar key and read from assets. When no such asset exists, nothing is loaded and
     * the view keeps what it showed. A null key builds the path default_avatar_null.png, so it
     * also loads nothing.
     */
    private fun showAvatar(view: ImageView, avatar: String?) {
        if (StringUtils.isValidUrl(avatar)) {
            GlideUtils.builder(requireContext(), avatar!!).into(view)
            return
        }
        val bytes = AssertUtils.readBytes("avatar/default_avatar_${avatar}.png", requireContext())
        if (bytes != null) {
            Glide.with(requireContext()).load(bytes).into(view)
        }
    }

    private fun commit() {
        val key = selected
        if (key == null) {
            Toast.makeText(requireContext(), "请选择头像", Toast.LENGTH_SHORT).show()
            return
        }
        // Only the key is sent. The local user is not touched until the server answers.
        UserService.modifyAvatar(key, object : OkCallBackWrapper {
            override fun onSuccess(call: Call, body: String?) {
                val result = JsonUtil.fromJson(body, ModifyResp::class.java)
                // A body that does not parse, or a nonzero result, ends here without a message,
                // and the fragment stays open.
                if (result == null || result.result != 0) return
                // As with the nick and about-me edits, the local user changes only after result 0.
                lifecycleScope.launch {
                    // lifecycleScope runs this on the main thread and drops it if the fragment is
                    // destroyed first. Without a current user, the new key is not stored locally
                    // and the fragment stays open, even though the server accepted it.
                    val user = mainVm().currentUser().value ?: return@launch
                    user.avatar = key
                    application().updateUser(user)
                    close()
                }
            }
        })
    }

    /**
     * Each cell is a plain 64dp square ImageView with 8dp margins, built in code, so no item
     * layout is inflated. For example, at density 2 the cell is 128px with 16px margins.
     */
    private inner class AvatarAdapter(private val keys: List<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = keys.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = DensityUtil.dpToPx(64, parent.context)
            val view = ImageView(parent.context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(size, size).apply {
                    val margin = DensityUtil.dpToPx(8, parent.context)
                    setMargins(margin, margin, margin, margin)
                }
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val key = keys[position]
            showAvatar(holder.itemView as ImageView, key)
            // The listener is set again on every bind, so a recycled cell always selects the key
            // it currently shows.
            holder.itemView.setOnClickListener {
                selected = key
                showAvatar(binding.usingAvatar, key)
            }
        }
    }
}

/*
 * Lets the user write a short comment and pick hashtag chips, then publishes both as a moment
 * along with the current user's nickname, avatar and location. onCreateView builds the chips from
 * tagList, preselects the first one, and wires up the length limit and countdown hint. commit
 * validates the text and tags, shows a loading dialog and posts through MomentService. callback
 * closes that dialog on every outcome, reports success or failure, and removes the fragment on
 * success. selectedTags is the state shared by the chip listeners, the tag summary text and the
 * request.
 */
package cn.cyrorel.fish.ui.home.moment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.MomentsFragmentBinding
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.remote.fish.MomentPublishReq
import cn.cyrorel.fish.remote.fish.MomentPublishResp
import cn.cyrorel.fish.remote.fish.MomentService
import cn.cyrorel.fish.ui.common.LoadingDialog
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.util.JsonUtil
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

/**
 * 发表钓鱼说说：与今日好钓相同，只是没有照片
 */
class MomentFragment : Fragment(), MainActivityAware {

    lateinit var binding: MomentsFragmentBinding

    /**
     * Kept in tap order and shown through List.toString, e.g. [#收获满满, #小有收获].
     */
    private val selectedTags: MutableList<String> = mutableListOf()

    /**
     * Applied both by the input filter and again in commit; the hint counts down from it.
     */
    private val maxLength = 60

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MomentsFragmentBinding.inflate(inflater, container, false)
        binding.discussTopBar.setNavigationOnClickListener { close() }

        // Chips are added in tagList order, so the preselected tagList[0] is the first chip shown.
        tagList.map { tag -> createTagChip(tag) }
            .forEach { chip -> binding.discussTagGroup.addView(chip) }
        // As in HarvestFragment, the first tag starts out selected.
        selectedTags.add(tagList[0])
        binding.discussTags.setTextKeepState(selectedTags.toString())

        binding.discussComment.requestFocus()
        binding.discussCommit.setOnClickListener { commit() }
        // Any scroll of the root hides the soft keyboard. mainActivity() casts, so this fragment
        // must be hosted by MainActivity.
        binding.root.setOnScrollChangeListener { _, _, _, _, _ -> mainActivity().closeImm() }

        // LengthFilter truncates typed or pasted text at 60 characters, so the remaining count in
        // the hint stays between 0 and 60.
        binding.discussComment.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        binding.discussComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    // E.g. with 12 characters typed, the hint reads 说点什么(48字).
                    setHint(maxLength - editable.length)
                }
            }
        })
        // Sets the full count before any text has been typed, since the watcher only fires on
        // changes.
        setHint(maxLength)
        return binding.root
    }

    override fun mainActivity(): MainActivity = requireActivity() as MainActivity

    fun close() {
        requireActivity().supportFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            .remove(this)
            .commit()
    }

    private fun commit() {
        val text = binding.discussComment.text
        // Length counts UTF-16 units, so 6 Chinese characters pass and 5 are rejected.
        if (text.isNullOrEmpty() || text.length < 6) {
            Toast.makeText(requireContext(), "请至少输入6字想法", Toast.LENGTH_SHORT).show()
            return
        }
        // A second check of the same limit that the input filter applies.
        if (text.length > maxLength) {
            Toast.makeText(requireContext(), "想法最多${maxLength}字", Toast.LENGTH_SHORT).show()
            return
        }
        // The tag list can become empty by toggling the preselected chip off.
        if (selectedTags.isEmpty()) {
            Toast.makeText(requireContext(), "请选择tag一下", Toast.LENGTH_SHORT).show()
            return
        }
        // Either value may be null; the request then carries nulls for the nickname, avatar,
        // coordinates and region.
        val currentUser = mainVm().currentUser().value
        val currentLocation = mainVm().currentLocation().value
        // The tags go as one JSON array string built by Gson, e.g. ["#收获满满"]; the last argument is
        // whether the location checkbox is ticked.
        val req = MomentPublishReq(
            currentUser?.nick,
            currentUser?.avatar,
            currentLocation?.longitude,
            currentLocation?.latitude,
            currentLocation?.region(),
            text.toString(),
            Gson().toJson(selectedTags),
            binding.discussWithLocation.isChecked
        )
        // Shown before the request is sent, so that every path in callback has a dialog to close.
        LoadingDialog.show(requireContext(), "发表中")
        MomentService.publish(req, callback)
    }

    /**
     * Its methods run on OkHttp's thread, so UI work goes through lifecycleScope, which runs on
     * the main thread and is cancelled once the fragment's lifecycle is destroyed.
     */
    private val callback = object : OkCallBackWrapper {
        override fun onFailure(call: Call, e: IOException) {
            // Closes the dialog, then the inherited handler shows the network-error toast.
            lifecycleScope.launch { LoadingDialog.close() }
            super.onFailure(call, e)
        }

        override fun onResponse(call: Call, response: Response) {
            // The dialog closes for any response; the inherited handler then toasts a non-200
            // status or passes the body on to onSuccess.
            lifecycleScope.launch { LoadingDialog.close() }
            super.onResponse(call, response)
        }

        override fun onSuccess(call: Call, body: String?) {
            val resp = JsonUtil.fromJson(body, MomentPublishResp::class.java)
            // The callback is off the main thread; the toast and close run on it.
            lifecycleScope.launch {
                // Only result 0 counts as success; a null resp makes resp?.result null, which is
                // not 0, so it is reported as a failure.
                if (resp?.result != 0) {
                    Toast.makeText(requireContext(), "发表失败", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                Toast.makeText(requireContext(), "发表成功", Toast.LENGTH_SHORT).show()
                // On success the fragment removes itself; on failure it stays, so the text can be
                // resent.
                close()
            }
        }
    }

    private fun createTagChip(tag: String): Chip {
        val chip = Chip(activity)
        chip.setChipStrokeWidth(0.0F)
        chip.text = tag
        chip.setChipBackgroundColorResource(R.color.main_background)
        // Tapping a chip toggles its tag in selectedTags.
        chip.setOnClickListener { v ->
            binding.discussComment.clearFocus()
            // The tag is taken from the chip's own text, so the toggle matches the tagList entries
            // exactly.
            val chipTag = (v as Chip).text.toString()
            if (selectedTags.contains(chipTag)) {
                selectedTags.remove(chipTag)
            } else {
                selectedTags.add(chipTag)
            }
            // Shows an empty string rather than [] when no tag is left.
            binding.discussTags.setTextKeepState(if (selectedTags.isEmpty()) "" else selectedTags.toString())
        }
        return chip
    }

    private val tagList: List<String> = listOf("#快乐垂钓，小晒一下",
        "#收获满满",
        "#小有收获",
        "#哎，我鞋怎么脏了",
        "#野钓为娱不为鱼",
        "#哥钓的不是鱼，哥钓的是寂寞")

    /**
     * The hint shows how many characters remain, e.g. 说点什么(60字) on an empty box.
     */
    private fun setHint(num: Int) {
        binding.discussCommentLayout.hint = "说点什么(${num}字)"
    }
}

/*
 * Shows a screen for publishing a catch post, with a gallery-fed photo grid, a title capped at 60
 * characters under a countdown hint, and toggleable tag chips. onCreateView wires these views and
 * opens the photo picker at once. commit validates the input, decodes, rotates and compresses each
 * photo, and reads the user and location from mainVm(). It then shows a loading dialog and passes
 * the request to HarvestService with a HarvestCallback, which closes the dialog and calls close on
 * success. The adapter's photo list and selectedTags hold the state that commit reads.
 */
package cn.cyrorel.fish.ui.home.harvest

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.HarvestFragmentBinding
import cn.cyrorel.fish.remote.fish.HarvestPublishReq
import cn.cyrorel.fish.remote.fish.HarvestService
import cn.cyrorel.fish.ui.common.LoadingDialog
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.ui.widget.photo.add.PhotoAddAdapter
import cn.cyrorel.fish.util.BitMapUtil
import cn.cyrorel.fish.util.GlideEngine
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.io.FileInputStream

/**
 * 发表今日好钓
 */
class HarvestFragment : Fragment(), MainActivityAware {

    companion object {
        const val TAG: String = "HarvestFragment"
    }

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HarvestFragmentBinding

    private lateinit var photos: RecyclerView
    lateinit var adapter: PhotoAddAdapter

    private lateinit var tagGroup: ChipGroup
    /**
     * Tag texts in click order, toggled by the chips and sent as a JSON array in commit.
     */
    private val selectedTags: MutableList<String> = mutableListOf()

    /**
     * Shared by the input filter, the countdown hint and the length check in commit.
     */
    private val maxLength = 60
    /**
     * Created with the fragment and reused for every publish attempt.
     */
    private val callback: HarvestCallback = HarvestCallback(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HarvestFragmentBinding.inflate(inflater, container, false)

        binding.shareTopBar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .remove(this)
                .commit()
        }
        photos = binding.sharePhotos
        adapter = PhotoAddAdapter(layoutInflater)
        // The grid's add button reopens the picker with the current photos preselected.
        adapter.addListener = object : PhotoAddAdapter.AddButtonListener {
            override fun add() {
                selectFishPhoto()
            }
        }
        adapter.delListener = object : PhotoAddAdapter.DelPhotoListener {
            // Deleting builds a new list without the matching id and hands it to the adapter.
            override fun del(photoId: Long) {
                adapter.updateItems(adapter.photos
                    .filter { m -> m.id != photoId }
                    .toMutableList())
            }
        }
        photos.adapter = adapter
        // Three columns, so eight photos fill three rows.
        photos.layoutManager = GridLayoutManager(this.requireContext(), 3, RecyclerView.VERTICAL, false)

        tagGroup = binding.shareTagGroup
        // tagList is declared further down, but it is initialised at construction, before
        // onCreateView runs.
        tagList.map { tag -> createTagChip(tag) }
            .forEach { chip -> tagGroup.addView(chip) }
        // The first tag starts selected, so the label reads "[#快乐垂钓，小晒一下]" before any chip is
        // tapped.
        selectedTags.add(tagList[0])
        binding.shareTags.setTextKeepState(selectedTags.toString())

        binding.title.requestFocus()

        binding.shareCommit.setOnClickListener {
            commit()
        }
        // The gallery opens as soon as the screen is built.
        this.selectFishPhoto()

        // Any scroll of the page asks the activity to hide the keyboard.
        binding.root.setOnScrollChangeListener { _, _, _, _, _ -> mainActivity().closeImm() }

        editText = binding.title
        // Typing or pasting past 60 characters is cut off.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    // For example, 12 typed characters give setHint(48).
                    setHint(maxLength - editable.length)
                }
            }
        })
        inputLayout = binding.titleLayout
        // inputLayout must be assigned before this call and before any text change reaches
        // setHint.
        setHint(maxLength)
        return binding.root
    }

    private lateinit var inputLayout: TextInputLayout
    private lateinit var editText: TextInputEditText

    /**
     * The cast throws ClassCastException if the fragment is hosted by another activity.
     */
    override fun mainActivity(): MainActivity = requireActivity() as MainActivity

    /**
     * Called by HarvestCallback after a successful publish.
     */
    fun close() {
        requireActivity().supportFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            .remove(this)
            .commit()
    }

    private fun commit() {
        val text = binding.title.text
        // Checks run in order, and the first failure shows a toast and stops. A 5-character title
        // is rejected here.
        if (text.isNullOrEmpty() || text.length < 6) {
            Toast.makeText(requireContext(), "请至少输入6字想法", Toast.LENGTH_SHORT).show()
            return
        }
        if (text.length > maxLength) {
            Toast.makeText(requireContext(), "想法最多${maxLength}字", Toast.LENGTH_SHORT).show()
            return
        }
        if (adapter.photos.isEmpty()) {
            Toast.makeText(requireContext(), "您还没有选择照片", Toast.LENGTH_SHORT).show()
            return
        }
        if (selectedTags.isEmpty()) {
            Toast.makeText(requireContext(), "请选择tag一下", Toast.LENGTH_SHORT).show()
            return
        }
        // Each readable photo is rotated upright from its EXIF orientation and compressed before
        // upload; photos without a path or whose file can't be read are left out of the upload,
        // and a readable file that is no picture stops the commit with a message.
        val photoBytes = ArrayList<ByteArray>()
        for (media in adapter.photos) {
            val path = media.realPath
            if (path.isNullOrEmpty()) {
                continue
            }
            var compressed: ByteArray? = null
            val file = File(path)
            if (file.isFile && file.canRead()) {
                // Orientation is read from the same path that is decoded below.
                val exifInterface = ExifInterface(media.realPath)
                // use closes the stream even when decoding returns null.
                val bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
                if (bitmap == null) {
                    Toast.makeText(requireContext(), "照片无法读取，请重新选择", Toast.LENGTH_SHORT).show()
                    return
                }
                val corrected = BitMapUtil.rotateBitmap(bitmap, exifInterface)
                compressed = BitMapUtil.compress(corrected)
            }
            if (compressed != null) {
                photoBytes.add(compressed)
            }
        }
        // Null user or location values are passed on as null fields.
        val currentUser = mainVm().currentUser()
            .value
        val nick = currentUser?.nick
        val avatar = currentUser?.avatar
        val currentLocation = mainVm().currentLocation().value
        val longitude = currentLocation?.longitude
        val latitude = currentLocation?.latitude
        val region = currentLocation?.region()

        // The coordinates and region go into the request whatever the shareWithLocation box says,
        // and its state is sent as a separate flag.
        val req = HarvestPublishReq(nick,
            avatar,
            longitude,
            latitude,
            region,
            binding.title.text.toString(),
            Gson().toJson(selectedTags),
            binding.shareWithLocation.isChecked)
        // The dialog stays up until HarvestCallback closes it on failure or response.
        LoadingDialog.show(this.requireContext(), "发表中")
        HarvestService.publish(req, photoBytes, callback)
    }

    private fun createTagChip(tag: String): Chip {
        val chip = Chip(activity)
        chip.setChipStrokeWidth(0.0F)
        chip.text = tag
        chip.setChipBackgroundColorResource(R.color.main_background)
        // Each tap clears the title's focus, then adds the tag if it is absent or removes it if
        // present.
        chip.setOnClickListener { v ->
            binding.title.clearFocus()
            val chipTag = (v as Chip).text.toString()
            if (selectedTags.contains(chipTag)) {
                selectedTags.remove(chipTag)
            } else {
                selectedTags.add(chipTag)
            }
            // An empty selection shows a blank label rather than "[]".
            if (selectedTags.size == 0) {
                binding.shareTags.setTextKeepState("")
            } else {
                binding.shareTags.setTextKeepState(selectedTags.toString())
            }
        }
        return chip
    }

    private val tagList: List<String> = listOf("#快乐垂钓，小晒一下",
        "#收获满满",
        "#小有收获",
        "#哎，我鞋怎么脏了",
        "#野钓为娱不为鱼",
        "#哥钓的不是鱼，哥钓的是寂寞")

    private fun setHint(num: Int) {
        // The pattern can match only the empty position at the end of the text, so the count is
        // appended. For example, 48 gives "这一刻的想法...(48字)".
        inputLayout.hint = "这一刻的想法...".replace(Regex("$([^)]*)$"), "(${num}字)")
    }

    private fun selectFishPhoto() {
        // The picker takes 1 to 8 images, with the current ones preselected.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMinSelectNum(1)
            .setMaxSelectNum(8)
            .setSelectedData(adapter.photos)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // The result replaces the whole photo list. Cancelling leaves the list
                    // unchanged.
                    adapter.updateItems(result?.toList())
                }

                override fun onCancel() {}
            })
    }

}

/*
 * Shows a list of photos as a swipeable pager that opens at a chosen index, and removes itself
 * when the close button or any photo is tapped. The photos and the index live only in the fragment
 * arguments and are read back through getters. The arguments must therefore be set, normally
 * through the two-argument constructor, before onCreateView runs. onCreateView builds the binding,
 * routes both ways of closing to close, and hands the list to a PhotoViewAdapter inside the
 * ViewPager2.
 */
package cn.cyrorel.fish.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager2.widget.ViewPager2

import cn.cyrorel.fish.databinding.CommonPhotoViewerBinding

/**
 * Photos and position are kept in the arguments, so the system can re-create the viewer.
 */
class PhotoViewer() : Fragment() {

    constructor(photos: List<String>, position: Int) : this() {
        // The list is copied into an ArrayList because a Bundle stores string lists only in that
        // form.
        arguments = bundleOf(PHOTOS to ArrayList(photos), POSITION to position)
    }

    companion object {
        const val TAG = "PhotosViewer"
        private const val PHOTOS = "photos"
        private const val POSITION = "position"
    }

    /**
     * Throws if the arguments or the photo list are missing.
     */
    private val photos: List<String> get() = requireArguments().getStringArrayList(PHOTOS)!!
    private val position: Int get() = requireArguments().getInt(POSITION)

    private lateinit var binding: CommonPhotoViewerBinding
    private lateinit var pager2: ViewPager2
    private lateinit var adapter: PhotoViewAdapter

    /**
     * Removes this fragment with a closing transition. commit is asynchronous, so the removal
     * takes effect on a later main-thread pass.
     */
    fun close() {
        val fm = requireActivity().supportFragmentManager
        fm.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            .remove(this)
            .commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CommonPhotoViewerBinding.inflate(inflater, container, false)
        binding.cpvClose.setOnClickListener { close() }
        pager2 = binding.cpvPage2
        adapter = PhotoViewAdapter(photos)
        adapter.onItemClickListener = object : PhotoViewAdapter.OnItemClickListener {
            override fun onClick() {
                close()
            }
        }
        pager2.adapter = adapter
        // The index is set after the adapter is attached so the pager has pages to move to.
        // ViewPager2 clamps an out-of-range index into the valid range.
        pager2.currentItem = position
        return binding.root
    }
}

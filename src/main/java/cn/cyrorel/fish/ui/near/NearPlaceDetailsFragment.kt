/*
 * Shows one fishing place's details: chips for its types and fish, a carousel of place photos, a
 * horizontal strip of fish photos, ratings, address and distance, and a footer of action icons,
 * with copy and navigation buttons. The companion open() is the entry point; it checks the place's
 * lock time and only then adds the fragment over android.R.id.content. onCreateView assigns each
 * lateinit view field from the binding just before the init method that uses it, so that order
 * must be kept. Tapping a photo in either list opens a PhotoViewer at the tapped position over the
 * same content area.
 */
package cn.cyrorel.fish.ui.near

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.NearPlaceDetailsFooterAdapterBinding
import cn.cyrorel.fish.databinding.NearPlaceDetailsFragmentBinding
import cn.cyrorel.fish.manager.DistanceCalculator
import cn.cyrorel.fish.remote.fish.PlaceItem
import cn.cyrorel.fish.ui.common.PhotoViewer
import cn.cyrorel.fish.ui.home.place.RatingListAdapter
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.util.DateUtils
import cn.cyrorel.fish.util.JsonUtil

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import com.google.android.material.carousel.CarouselSnapHelper
import com.google.android.material.carousel.HeroCarouselStrategy

import kotlin.math.ceil

import androidx.core.text.HtmlCompat

/**
 * The place is kept in arguments, so every field shown here comes from that single item, also
 * when the fragment is re-created.
 */
class NearPlaceDetailsFragment() : Fragment(), MainActivityAware {
    /**
     * The primary constructor takes no arguments so the framework can re-create the fragment; this
     * one only stores the place under the key "item" that the item getter reads.
     */
    constructor(item: PlaceItem) : this() {
        arguments = Bundle().apply { putSerializable("item", item) }
    }

    /**
     * Re-read and cast on every access rather than cached; requireArguments throws if the fragment
     * was built without arguments, as happens with the no-argument constructor alone.
     */
    private val item get() = requireArguments().getSerializable("item") as PlaceItem

    private lateinit var binding: NearPlaceDetailsFragmentBinding
    private lateinit var typeGroup: ChipGroup
    private lateinit var fishGroup: ChipGroup
    private lateinit var placePhotoAdapter: PlacePhotoAdapter
    private lateinit var placePhotoRecycler: RecyclerView
    private lateinit var fishPhotoRecycler: RecyclerView
    private lateinit var footer: FlexboxLayout
    private lateinit var ratingRecycler: RecyclerView
    private lateinit var snapHelper: CarouselSnapHelper

    /**
     * initAction adds one footer icon per entry in declaration order, so adding an entry adds an
     * icon.
     */
    enum class ActionGroup(val label: String, @DrawableRes val imageId: Int) {
        Zan("点赞", R.drawable.baseline_thumb_up_alt_24),
        Share("分享", R.drawable.baseline_share_24),
        Fav("收藏", R.drawable.baseline_favorite_gray_24),
        Comment("评论", R.drawable.baseline_mode_comment_24),
    }

    /**
     * Throws ClassCastException if the host is any other activity; initPlacePics calls this when
     * building the photo adapter.
     */
    override fun mainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NearPlaceDetailsFragmentBinding.inflate(inflater, container, false)
        // Removes only this fragment, leaving whatever it was added over in place; nothing is
        // popped from a back stack.
        binding.npdfBack.setOnClickListener {
            requireActivity().supportFragmentManager.beginTransaction().setTransition(TRANSIT_FRAGMENT_OPEN).remove(this)
                .commit()
        }

        typeGroup = binding.placeDetailsType
        initTypeGroup()

        fishGroup = binding.placeFishTypes
        initFishGroup()

        placePhotoRecycler = binding.npdfHeader
        initPlacePics()

        fishPhotoRecycler = binding.placeFishPics
        initFishPics()

        footer = binding.npdfFooter
        initAction()

        binding.addressComplement.text = item.details
        binding.placeAddition.text = item.complement
        binding.fishBuddy.text = HtmlCompat.fromHtml("钓友 <u><i><b>${item.userNick}</u></i></b> ", 0)
        // The flags value 0 passed to fromHtml selects legacy mode; the coin count is shown in
        // red.
        binding.shareInfo.text = HtmlCompat.fromHtml("分享于 ${DateUtils.ddYYYYmmHHFormat(item.createTime)} | <font color=\"#FF0000\">鱼星 +${item.coins}</font>", 0)
        binding.addressDetails.text = "${item.region} ${item.details}"
        // 距您 x 千米
        val coord = mainVm().currentCoord().value
        // The coordinate is read once; if none is known yet, the distance text keeps its layout
        // value and is not updated later.
        coord?.let {
            val distanceFormat = DistanceCalculator.computeFormated(
                item.latitude, item.longitude, it.latitude, it.longitude
            )
            binding.addressDistance.text = "距您 $distanceFormat 千米"
        }
        initRatings()

        binding.copyCoord.setOnClickListener {
            // Longitude comes first, joined by a comma with no space, e.g. 120.1,30.2.
            copyToClipboard("${item.longitude},${item.latitude}", "经纬度")
        }

        binding.copyAddr.setOnClickListener {
            copyToClipboard(addressLine(), "详细地址")
        }

        binding.nav.setOnClickListener {
            NavBottomSheet(
                item.coord(),
                addressLine(),
            ).show(childFragmentManager, NavBottomSheet.TAG)
        }

        return binding.root
    }

    /**
     * Shared by the address copy button and the navigation sheet, so both get the same
     * region-plus-details text that addressDetails shows.
     */
    private fun addressLine(): String {
        return "${item.region} ${item.details}"
    }

    /**
     * The label is the clip's description and text is what gets pasted; a toast confirms each
     * copy.
     */
    private fun copyToClipboard(text: String, label: String) {
        val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), "已复制到剪切板", Toast.LENGTH_SHORT).show()
    }

    /**
     * item.ratings is a JSON string parsed into a string-to-float map and handed to
     * RatingListAdapter with false, shown in a vertical list.
     */
    private fun initRatings() {
        val ratings = JsonUtil.stringFloatMap(item.ratings)

        ratingRecycler = binding.ratings
        ratingRecycler.layoutManager = LinearLayoutManager(requireContext())

        val ratingListAdapter = RatingListAdapter(ratings, false)
        ratingRecycler.adapter = ratingListAdapter
    }

    /**
     * Each tap re-reads fishPhotoIds() and passes the tapped index, so the viewer opens on that
     * photo; this viewer is added with PhotoViewer.TAG.
     */
    private fun initFishPics() {
        val fishPhotoAdapter = FishPhotoAdapter(item.fishPhotoIds())
        fishPhotoAdapter.photoClickListener = object: FishPhotoAdapter.PhotoClickListener {

            override fun onClick(position: Int) {
                val fragment = PhotoViewer(item.fishPhotoIds(), position)
                requireActivity().supportFragmentManager.beginTransaction().setTransition(TRANSIT_FRAGMENT_OPEN)
                    .add(android.R.id.content, fragment, PhotoViewer.TAG).commit()
            }
        }
        fishPhotoRecycler.adapter = fishPhotoAdapter
        fishPhotoRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * The local binding shadows the fragment's binding field; each footer view gets only its
     * entry's icon and is appended to the flexbox in enum order.
     */
    private fun initAction() {
        ActionGroup.entries.forEach {
            val binding = NearPlaceDetailsFooterAdapterBinding.inflate(layoutInflater)
            binding.nearDetailActionIcon.setImageResource(it.imageId)
            footer.addView(binding.root)
        }
    }

    /**
     * Clears existing chips first so a repeated call does not duplicate them, then adds one chip
     * per name in the JSON list item.fishes.
     */
    private fun initFishGroup() {
        fishGroup.removeAllViews()
        JsonUtil.stringList(item.fishes).forEach {
            fishGroup.addView(createChip(it))
        }
    }

    /**
     * The hero strategy shows one large focused photo with smaller neighbours, and the snap helper
     * settles scrolling on one item. Calling mainActivity() here means the host must be
     * MainActivity.
     */
    private fun initPlacePics() {
        placePhotoRecycler.layoutManager = CarouselLayoutManager(HeroCarouselStrategy())
        placePhotoAdapter = PlacePhotoAdapter(item.placePhotoIds(), mainActivity())

        placePhotoAdapter.photoClickListener = object : PlacePhotoAdapter.PhotoClickListener {

            override fun onClick(position: Int) {
                // Unlike the fish photo viewer, this one is added without a tag.
                val fragment = PhotoViewer(item.placePhotoIds(), position)
                requireActivity().supportFragmentManager
                    .beginTransaction().setTransition(TRANSIT_FRAGMENT_OPEN)
                    .add(android.R.id.content, fragment).commit()
            }
        }

        placePhotoRecycler.adapter = placePhotoAdapter

        snapHelper = CarouselSnapHelper()
        snapHelper.attachToRecyclerView(placePhotoRecycler)
    }

    /**
     * Always exactly three chips, in the order place type, water type, price type.
     */
    private fun initTypeGroup() {
        typeGroup.removeAllViews()
        typeGroup.addView(createChip(item.placeType))
        typeGroup.addView(createChip(item.waterType))
        typeGroup.addView(createChip(item.priceType))
    }

    /**
     * Uses the fragment's activity as context, which is set while onCreateView runs; the stroke is
     * removed and text and background colours come from resources.
     */
    private fun createChip(text: String): Chip {
        val chip = Chip(activity)
        chip.chipStrokeWidth = 0f
        chip.setTextColor(resources.getColor(R.color.light_blue_900, null))
        chip.text = text
        chip.setChipBackgroundColorResource(R.color.main_background)
        return chip
    }

    companion object {
        const val TAG = "placeDetails"
        /**
         * lockTime is the milliseconds left until place.lockTime. While positive, only the owner
         * may open the place; anyone else, including a signed-out user, sees the days left rounded
         * up: 36 hours is 129,600,000 ms, divided by 86,400,000 gives 1.5, shown as 2.
         */
        fun open(place: PlaceItem, activity: FragmentActivity) {
            val lockTime = place.lockTime - System.currentTimeMillis()
            if (lockTime > 0) {
                val user = FishApplication.fishApplication?.getCurrentUser()
                if (user == null || place.userId != user.id) {
                    AlertDialog.Builder(activity).setMessage(
                        "UP主设置了锁定期，还有${
                            ceil(lockTime * 1.0 / (1000 * 60 * 60 * 24)).toInt()
                        }天解锁。"
                    ).show()
                    return
                }
            }

            // Added with TAG and without addToBackStack, so the fragment's own back button is what
            // removes it.
            activity.supportFragmentManager
                .beginTransaction().setTransition(TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, NearPlaceDetailsFragment(place), TAG)
                .commit()
        }

    }
}

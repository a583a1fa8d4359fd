/*
 * Builds the home screen from four enums, creating one button per enum entry in each of four flex
 * layouts from the binding, then showing the compass tool on demand. onCreateView inflates the
 * binding, fills each group with 100dp square buttons, and attaches click handlers. Most clicks
 * add a new fragment over android.R.id.content through the activity's fragment manager; one starts
 * an activity and one opens the compass dialog. The check-in group first requires a logged-in
 * user. The binding must exist before onViewCreated styles the status bar, and the compass sensor
 * listener lives only while its dialog is shown.
 */
package cn.cyrorel.fish.ui.home

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.HomeButtonBinding
import cn.cyrorel.fish.databinding.HomeFragmentBinding
import cn.cyrorel.fish.ui.home.article.ArticleListFragment
import cn.cyrorel.fish.ui.home.article.Articles
import cn.cyrorel.fish.ui.home.checkin.CheckInFragment
import cn.cyrorel.fish.ui.home.harvest.HarvestFragment
import cn.cyrorel.fish.ui.home.identify.IdentifyFragment
import cn.cyrorel.fish.ui.home.moment.MomentFragment
import cn.cyrorel.fish.ui.home.place.PlacePublishActivity
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.ui.person.LoginHomeFragment
import cn.cyrorel.fish.util.DensityUtil
import cn.cyrorel.fish.util.StatusBarUtil
import com.google.android.flexbox.FlexboxLayout

/**
 * Implements MainActivityAware so the fragment can reach its host through mainActivity(); mainVm()
 * and application() used below are called on that interface, not defined here.
 */
class HomeFragment : Fragment(), MainActivityAware {
    /**
     * Assigned in onCreateView and read by setStatusBar, so any access before onCreateView runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HomeFragmentBinding

    /**
     * requireActivity throws when the fragment is detached, and the cast throws ClassCastException
     * when the host is any activity other than MainActivity.
     */
    override fun mainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        // Captured once so every dpToPx call in the loops below uses the same context.
        val context = requireContext()

        // 签到小分组
        val clockInGroup = binding.clockInGroup
        // entries keeps declaration order, so the order of enum constants is the order of the
        // buttons on screen.
        ClockInGroup.entries.forEach { group ->
            val homeButton = HomeButtonBinding.inflate(inflater)
            with(homeButton) {
                homeButtonText.setText(group.label)
                homeButtonImage.setImageResource(group.imageId)
                root.setOnClickListener {
                    // 检查是否登录
                    if (mainVm().currentUser().value == null) {
                        AlertDialog.Builder(requireContext())
                            .setMessage("该功能需要登录后使用")
                            .setNegativeButton("确定") { _, _ ->
                                LoginHomeFragment.open(requireActivity())
                            }
                            .show()
                        // Leaving the listener here skips the when below, so no page opens while
                        // logged out.
                        return@setOnClickListener
                    }
                    when (group) {
                        ClockInGroup.CheckIn -> {
                            // 打开签到页面
                            val fragment = CheckInFragment()
                            // add rather than replace layers the page over the whole activity
                            // content, so the home view stays underneath.
                            requireActivity().supportFragmentManager.beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .add(android.R.id.content, fragment, "HarvestFragment")
                                .commit()
                        }

                        ClockInGroup.PublishPlace -> {
                            // Unlike the other entries, publishing a place starts a separate
                            // activity instead of adding a fragment.
                            val intent = Intent(requireContext(), PlacePublishActivity::class.java)
                            startActivity(intent)
                        }

                        ClockInGroup.PublishHarvest -> {
                            val fragment = HarvestFragment()
                            requireActivity().supportFragmentManager.beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .add(android.R.id.content, fragment, HarvestFragment.TAG)
                                .commit()
                        }

                        ClockInGroup.PublishMoment -> {
                            val fragment = MomentFragment()
                            requireActivity().supportFragmentManager.beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .add(android.R.id.content, fragment, "HarvestFragment")
                                .commit()
                        }
                    }
                }
                // Every button is a fixed 100dp square with an 8dp margin on each side, converted
                // to pixels through DensityUtil for the current context.
                val layoutParams = FlexboxLayout.LayoutParams(
                    DensityUtil.dpToPx(100, context),
                    DensityUtil.dpToPx(100, context),
                )
                layoutParams.setMargins(
                    DensityUtil.dpToPx(8, context),
                    DensityUtil.dpToPx(8, context),
                    DensityUtil.dpToPx(8, context),
                    DensityUtil.dpToPx(8, context),
                )
                // The params are applied here because the button was inflated without a parent.
                clockInGroup.addView(root, layoutParams)
            }
        }
        // 指引/百科分组
        val wikiGroup = binding.wikiGroup
        // Unlike the check-in group, these buttons open without a login check.
        WikiGroup.entries.forEach { group ->
            val homeButton = HomeButtonBinding.inflate(inflater)
            with(homeButton) {
                homeButtonText.setText(group.label)
                homeButtonImage.setImageResource(group.imageId)
                root.setOnClickListener {
                    when (group) {
                        WikiGroup.Newbie -> {
                            // The article list is handed to ArticleListFragment through its
                            // constructor, and the two entries differ only in which Articles list
                            // they pass.
                            val fragment = ArticleListFragment(Articles.newbies)
                            requireActivity().supportFragmentManager.beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .add(android.R.id.content, fragment, "HarvestFragment")
                                .commit()
                        }
                        WikiGroup.Fishes -> {
                            val fragment = ArticleListFragment(Articles.wikis)
                            requireActivity().supportFragmentManager.beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .add(android.R.id.content, fragment, "HarvestFragment")
                                .commit()
                        }
                    }
                }
                val layoutParams = FlexboxLayout.LayoutParams(
                    DensityUtil.dpToPx(100, context),
                    DensityUtil.dpToPx(100, context),
                )
                layoutParams.setMargins(
                    DensityUtil.dpToPx(8, context),
                    DensityUtil.dpToPx(8, context),
                    DensityUtil.dpToPx(8, context),
                    DensityUtil.dpToPx(8, context),
                )
                wikiGroup.addView(root, layoutParams)
            }
        }
        // 工具分组
        val toolsGroup = binding.toolsGroup
        ToolsGroup.entries.forEach { group ->
            val homeButton = HomeButtonBinding.inflate(inflater)
            with(homeButton) {
                homeButtonText.setText(group.label)
                homeButtonImage.setImageResource(group.imageId)
                root.setOnClickListener {
                    when (group) {
                        ToolsGroup.Compass -> {
                            // The compass opens as a dialog over the current screen, not as a
                            // fragment.
                            showCompass()
                        }

                        ToolsGroup.Search -> {
                            // Uses IdentifyFragment's no-argument constructor, while the Identify
                            // group below passes an integer.
                            val fragment = IdentifyFragment()
                            requireActivity().supportFragmentManager.beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .add(android.R.id.content, fragment, IdentifyFragment.TAG)
                                .commit()
                        }
                    }
                }
                val layoutParams = FlexboxLayout.LayoutParams(
                    DensityUtil.dpToPx(100, context),
                    DensityUtil.dpToPx(100, context),
                )
                layoutParams.setMargins(
                    DensityUtil.dpToPx(8, context),
                    DensityUtil.dpToPx(8, context),
                    DensityUtil.dpToPx(8, context),
                    DensityUtil.dpToPx(8, context),
                )
                toolsGroup.addView(root, layoutParams)
            }
        }
        // 拍图识别
        val identityGroup = binding.identityGroup
        Identify.entries.forEach { identify ->
            val homeButton = HomeButtonBinding.inflate(inflater)
            with(homeButton) {
                homeButtonText.setText(identify.label)
                homeButtonImage.setImageResource(identify.imageId)
                root.setOnClickListener {
                    // The when is an expression over the enum, so it must cover every constant:
                    // Fruit passes 3 and Car passes 4. Adding an Identify constant fails to
                    // compile until it gets a branch here.
                    val fragment = IdentifyFragment(
                        when (identify) {
                            Identify.Animal -> {
                                1
                            }

                            Identify.Plant -> {
                                2
                            }

                            Identify.Fruit -> {
                                3
                            }

                            Identify.Car -> {
                                4
                            }

                            Identify.Food -> {
                                5
                            }
                        }
                    )
                    requireActivity().supportFragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(android.R.id.content, fragment, IdentifyFragment.TAG)
                        .commit()
                }
                val layoutParams = FlexboxLayout.LayoutParams(
                    DensityUtil.dpToPx(100, context),
                    DensityUtil.dpToPx(100, context),
                )
                layoutParams.setMargins(
                    DensityUtil.dpToPx(8, context),
                    DensityUtil.dpToPx(8, context),
                    DensityUtil.dpToPx(8, context),
                    DensityUtil.dpToPx(8, context),
                )
                identityGroup.addView(root, layoutParams)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned the binding, because setStatusBar reads
        // binding.topLayout.
        setStatusBar()
    }

    /**
     * Each constant carries a button label and a drawable resource. Adding one adds a button
     * automatically, but the click handler's when in onCreateView also needs a branch for it.
     */
    enum class ClockInGroup(val label: String, @DrawableRes val imageId: Int) {
        CheckIn("积分兑换", R.drawable.home_button_check_in),
        PublishPlace("发钓点", R.drawable.home_button_publish_place),
        PublishHarvest("晒鱼货", R.drawable.home_button_publish_fish),
        PublishMoment("钓鱼说说", R.drawable.home_button_publish_writing)
    }

    /**
     * Both entries open ArticleListFragment, each with its own Articles list.
     */
    enum class WikiGroup(val label: String, @DrawableRes val imageId: Int) {
        Newbie("新手指南", R.drawable.home_button_wiki_newbie),
        Fishes("鱼类百科", R.drawable.home_button_wiki_fishes)
    }

    /**
     * Each constant maps to a fixed integer given to IdentifyFragment in onCreateView.
     */
    enum class Identify(val label: String, @DrawableRes val imageId: Int) {
        Animal("识动物", R.drawable.home_button_search_animal),
        Plant("识植物", R.drawable.home_button_search_plant),
        Fruit("识果蔬", R.drawable.home_button_search_fruit),
        Car("拍照识车", R.drawable.home_button_search_car),
        Food("食物卡路里", R.drawable.home_button_search_meal)
    }

    /**
     * Compass opens the dialog from showCompass; Search opens IdentifyFragment.
     */
    enum class ToolsGroup(val label: String, @DrawableRes val imageId: Int) {
        Compass("指南针", R.drawable.home_button_tools_compass),
        Search("拍照识鱼", R.drawable.home_button_search_fish)
    }

    /**
     * Gives StatusBarUtil the activity, a drawable of the statusBar color, and the binding's top
     * layout.
     */
    private fun setStatusBar() {
        StatusBarUtil.setStatusBarBackground(
            requireActivity(), ColorDrawable(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.statusBar,
                )
            ),
            binding.topLayout, false
        )
    }

    private fun showCompass() {
        // create() instead of show() leaves the dialog unshown, so its view can be set before it
        // appears.
        val dialog = AlertDialog.Builder(requireContext()).create()
        // Inflated with a null root because the dialog supplies the container when setView is
        // called.
        val dialogView = dialog.layoutInflater.inflate(R.layout.home_compass_dialog, null)
        dialog.setView(dialogView)

        val imageView = dialogView.findViewById<ImageView>(R.id.home_compass_image)
        val degreeView = dialogView.findViewById<TextView>(R.id.home_compass_header)

        // 获取系统服务（SENSOR_SERVICE）返回一个 SensorManager 实例。
        val sensorManager =
            ContextCompat.getSystemService(requireContext(), SensorManager::class.java)
        // Captured by the listener, so it survives between sensor events and holds the angle the
        // previous animation ended on.
        var currentDegree = 0f

        val sensorEventListener = object : SensorEventListener {
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                Log.d("Compass", "Sensor has high accuracy.")
            }

            override fun onSensorChanged(event: SensorEvent?) {
                // Null events and events from any other sensor type are ignored.
                if (event == null || event.sensor.type != Sensor.TYPE_ORIENTATION)
                    return
                // values[0] is the azimuth in degrees for the orientation sensor; rounding makes
                // 123.6 show as 124.0.
                val degree = Math.round(event.values[0]).toFloat()
                // Altitude is rounded to two decimals: 12.3456 becomes 1234.56, then 1235, then
                // 12.35. A null coordinate or altitude shows 0.0.
                degreeView.text =
                    "海拔：${Math.round(application().getCoord()?.altitude?.times(100) ?: 0.0) / 100.0}米，方位角: $degree °"
                // Negated so the image turns opposite to the heading. With a heading of 90, the
                // image rotates to -90.
                val newDegree = -degree

                // RELATIVE_TO_SELF with 0.5 on both axes puts the pivot at the image's center.
                val rotateAnimation = RotateAnimation(
                    currentDegree,
                    newDegree,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                // Updated before the animation starts, so the next event animates from this target
                // instead of from 0.
                currentDegree = newDegree
                // fillAfter keeps the image at its final angle once the 210ms animation ends;
                // without it the image snaps back to its unrotated state.
                rotateAnimation.duration = 210
                rotateAnimation.fillAfter = true
                imageView.startAnimation(rotateAnimation)
            }

        }
        // When no SensorManager is available, no listener is registered and the dialog shows
        // without updates. SENSOR_DELAY_GAME sets how often events arrive.
        sensorManager?.registerListener(
            sensorEventListener,// 监听变化的 Listener 对象。
            sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), // 获取一个默认的指定类型的传感器。
            SensorManager.SENSOR_DELAY_GAME // 传感器数据变化的间隔。
        )

        // Unregistering on dismiss stops sensor events once the dialog closes; otherwise the
        // listener keeps receiving events and keeps updating the dialog's views.
        dialog.setOnDismissListener {
            sensorManager?.unregisterListener(sensorEventListener)
        }

        // Shown last, after the view, the sensor listener and the dismiss handler are all in
        // place.
        dialog.show()
    }
}

/*
 * Offers navigation to a destination in three external map apps. The AMap and Baidu buttons pass
 * only the destination and its name. The QQ button also needs the device's last known location to
 * plan a route, and it picks the travel mode from the distance. The destination is read from the
 * fragment arguments each time it is used.
 */
package cn.cyrorel.fish.ui.near

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import cn.cyrorel.fish.Coordinate
import cn.cyrorel.fish.R
import cn.cyrorel.fish.manager.DistanceCalculator
import cn.cyrorel.fish.manager.FishLocationManager
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.util.AMap
import cn.cyrorel.fish.util.BaiduMap
import cn.cyrorel.fish.util.QqMap

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

/**
 * The destination and its name are kept in arguments, so the sheet survives a re-creation through
 * the default constructor.
 */
class NavBottomSheet() : BottomSheetDialogFragment(), MainActivityAware {
    /**
     * Callers must use this constructor. If only the no-argument one is used, reading to or toName
     * throws because the arguments are missing.
     */
    constructor(to: Coordinate, toName: String) : this() {
        arguments = Bundle().apply { putSerializable("to", to); putString("toString", toName) }
    }

    private val to get() = requireArguments().getSerializable("to") as Coordinate
    private val toName get() = requireArguments().getString("toString")!!

    companion object {
        const val TAG = "NavBottomSheet"
    }

    override fun mainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.nav_bottom_sheet, container, false)
        view.findViewById<MaterialButton>(R.id.nav_amap).setOnClickListener {
            AMap.viewMap(to.longitude, to.latitude, toName, requireContext())
        }
        view.findViewById<MaterialButton>(R.id.nav_qq).setOnClickListener {
            val location = FishLocationManager.getLastKnownLocation(requireContext())
            // Without a known position no route is planned, and the user only sees a toast.
            if (location == null) Toast.makeText(requireContext(), "无法获取您的位置", Toast.LENGTH_SHORT).show()
            location?.let {
                val distance = DistanceCalculator.computeM(location.latitude,location.longitude,to.latitude,to.longitude)
                // choose the travel mode by distance in meters
                val type = if (distance < 500) "walk" else {
                    if (distance < 2000) "bike" else "drive"
                }
                // The route starts at the last known location and ends at the destination.
                QqMap.routePlan(requireContext(),type,it.longitude,it.latitude,to.longitude,to.latitude,toName)
            }
        }
        view.findViewById<MaterialButton>(R.id.nav_baidu).setOnClickListener {
            BaiduMap.marker(to.longitude, to.latitude, toName, requireContext())
        }
        return view
    }

}

/*
 * Holds one favourite-location row's root view plus its delete, zone and details text views.
 */
package cn.cyrorel.fish.ui.person

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class FavHolder(itemView: View, val del: TextView, val zone: TextView, val details: TextView) : RecyclerView.ViewHolder(itemView) {

}

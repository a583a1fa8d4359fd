/*
 * Holds a rating row's root view plus its title and bar, so binding skips view lookups.
 */
package cn.cyrorel.fish.ui.home.place

import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class RatingItemHolder(
    itemView: View,
    val title: TextView,
    val ratingBar: RatingBar
) : RecyclerView.ViewHolder(itemView)

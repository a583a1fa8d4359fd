/*
 * Wraps a bare TextView as the row holder for FishesAdapter.
 */
package cn.cyrorel.fish.ui.home.place

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class FishTypeViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView)

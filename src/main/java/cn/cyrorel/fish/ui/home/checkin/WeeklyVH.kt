/*
 * Holds the views of one weekly check-in cell, looked up once when the holder is created. The
 * inflated root must be a CardView, because the cast fails otherwise. WeeklyAdapter adds its coin
 * label to this card.
 */
package cn.cyrorel.fish.ui.home.checkin

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.R

class WeeklyVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val card: CardView = itemView as CardView
    val icon: AppCompatImageView = itemView.findViewById(R.id.check_in_weekly_icon)
    val weekday: AppCompatTextView = itemView.findViewById(R.id.check_in_weekday)
}

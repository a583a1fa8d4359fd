/*
 * Keeps a lottery card's root, type label, title and cover image, found once at creation, so each
 * bind reuses them without lookups.
 */
package cn.cyrorel.fish.ui.lottery

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

class LotteryVH(
    val root: View,
    val type: TextView,
    val titleView: AppCompatTextView,
    val coverImage: AppCompatImageView
) : RecyclerView.ViewHolder(root)

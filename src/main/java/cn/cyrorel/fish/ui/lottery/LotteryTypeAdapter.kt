/*
 * Shows one card per LotteryType entry, in declaration order, with its type, title and cover
 * drawable. Taps are wired during bind: only the Wheel type opens LuckyWheelActivity, and every
 * other type ignores the tap.
 */
package cn.cyrorel.fish.ui.lottery

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.LotteryItemAdapterBinding
import cn.cyrorel.fish.ui.lottery.lucky.LuckyWheelActivity

class LotteryTypeAdapter : RecyclerView.Adapter<LotteryVH>() {
    override fun getItemCount() = LotteryType.entries.size

    override fun onBindViewHolder(holder: LotteryVH, position: Int) {
        val type = LotteryType.entries[position]
        holder.type.setText(type.type)
        holder.titleView.setText(type.title)
        // A null theme means the drawable is loaded without theme attributes applied.
        val drawable = ResourcesCompat.getDrawable(
            holder.itemView.resources,
            type.drawableRes,
            null
        )
        holder.coverImage.setImageDrawable(drawable)
        // The listener is set again on every bind, so a recycled card always acts for its current
        // type.
        holder.root.setOnClickListener {
            when (type) {
                LotteryType.Wheel -> {
                    val intent = Intent(
                        holder.itemView.context,
                        LuckyWheelActivity::class.java
                    ).apply {
                        // Starting an Activity from a context that is not an Activity needs this
                        // flag, so the launch works whatever context the item view holds.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    ContextCompat.startActivity(holder.itemView.context, intent, null)
                }

                else -> {}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LotteryVH {
        val binding = LotteryItemAdapterBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.lottery_item_adapter,
                parent,
                false
            )
        )
        return LotteryVH(
            binding.root,
            binding.lotteryItemType,
            binding.lotteryItemTitle,
            binding.lotteryItemIcon
        )
    }
}

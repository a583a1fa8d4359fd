/*
 * Shows a list of animal recognition results in a RecyclerView, one row per AnimalItem with a
 * name, an optional calorie line, a score and an image. onCreateViewHolder inflates the row
 * layout, and the holder looks up its three child views once. onBindViewHolder then fills those
 * views for each position and routes row clicks to onItemClickListener. The row count is the size
 * of list.
 */
package cn.cyrorel.fish.ui.home.identify

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.R
import cn.cyrorel.fish.remote.thirdparty.AnimalItem
import cn.cyrorel.fish.util.GlideUtils

import com.bumptech.glide.Glide

import java.util.Locale

class ResultAdapter(
    val list: List<AnimalItem>, private val imagePath: String
) : RecyclerView.Adapter<ResultAdapter.ResultViewHolder>() {
    /**
     * Null means row clicks do nothing. Volatile makes a listener set on another thread visible to
     * the click lambdas.
     */
    @Volatile
    var onItemClickListener: OnItemClickListener? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        // The lambda keeps the position passed at this bind, but reads the listener only when the
        // row is tapped.
        holder.item.setOnClickListener { v ->
            onItemClickListener?.onClick(position)
        }
        val result: AnimalItem = list[position]
        if (result.calorie != null) {
            // For example, a calorie of 52.6 renders as "53 cal/100g" on a second line under the
            // name.
            holder.name.text = result.name + "\n" + formatCalorie(result.calorie!!) + " cal/100g"
        } else {
            holder.name.text = result.name
        }
        // score takes precedence over probability; when both are null the score text is cleared,
        // so a recycled holder does not keep the previous item's value.
        if (result.score != null) {
            holder.score.text = "概率：" + formatScore(result.score!!)
        } else if (result.probability != null) {
            holder.score.text = "概率：" + formatScore(result.probability!!)
        } else {
            holder.score.text = ""
        }
        // A null, empty or whitespace-only image_url falls back to the picked image at imagePath
        // instead of loading nothing.
        if (result.baike_info != null && !result.baike_info!!.image_url.isNullOrEmpty() && !result.baike_info!!.image_url.isNullOrBlank()) {
            GlideUtils.builder(holder.item.context, result.baike_info!!.image_url).into(holder.image)
        } else {
            Glide.with(holder.item.context).load(imagePath).into(holder.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        val context: Context = parent.context
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.identify_result_adapter, parent, false)
        return ResultViewHolder(view)
    }

    private fun formatCalorie(calorie: Float): String {
        // Locale.CHINA keeps the number format the same whatever the device locale is.
        return String.format(Locale.CHINA, "%.0f", calorie)
    }

    // Score is a fraction; shown as a percentage with two decimals
    private fun formatScore(originScore: Double): String {
        // For example, 0.8765 becomes 87.65, which is shown as "87.65%".
        val format = String.format(Locale.CHINA, "%.2f", originScore * 100)
        return "$format%"
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * As a fun interface, callers can pass a lambda taking the clicked position.
     */
    fun interface OnItemClickListener {
        fun onClick(position: Int)
    }

    class ResultViewHolder(val item: View) : RecyclerView.ViewHolder(item) {
        val image: ImageView
        val name: TextView
        val score: TextView

        /**
         * These ids must exist in identify_result_adapter. Looking them up once here spares a
         * search on every bind.
         */
        init {
            image = item.findViewById(R.id.classify_result_baike_image)
            name = item.findViewById(R.id.classify_result_name)
            score = item.findViewById(R.id.classify_result_score)
        }
    }
}

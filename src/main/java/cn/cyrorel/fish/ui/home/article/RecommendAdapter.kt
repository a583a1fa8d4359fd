/*
 * A RecyclerView adapter that shows each recommended article as a single text row reading the
 * label plus its title. Rows are built in code rather than inflated from a layout. Taps are passed
 * to the optional listener together with the article bound to that row.
 */
package cn.cyrorel.fish.ui.home.article

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.R

class RecommendAdapter(private val recommends: List<Article>)
    : RecyclerView.Adapter<RecommendAdapter.RecommendVh>() {

    fun interface OnRecommendClickListener {
        fun onClick(article: Article)
    }

    /**
     * Taps do nothing while this is null, and it is read at tap time, so setting it after rows are
     * bound still takes effect.
     */
    var listener: OnRecommendClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendVh {
        return RecommendVh(createTextView(parent.context))
    }

    /**
     * Each row is a bare TextView with the light_blue_900 colour and 15sp text, and it is the
     * holder's whole item view.
     */
    private fun createTextView(context: Context) : TextView {
        return TextView(context).also { tv ->
            tv.setTextColor(ResourcesCompat.getColor(context.resources, R.color.light_blue_900, null))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
        }
    }

    override fun getItemCount(): Int {
        return recommends.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecommendVh, position: Int) {
        val recommend = recommends[position]
        with(holder.textView) {
            text = "推荐阅读：" + recommend.title
            // The click listener is replaced on every bind, so a recycled row reports the article
            // it currently shows, not the one from its earlier position.
            setOnClickListener {
                listener?.onClick(recommend)
            }
        }
    }

    class RecommendVh(val textView: TextView) : RecyclerView.ViewHolder(textView)
}

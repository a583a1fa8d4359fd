/*
 * Shows each entry of a title-to-score map as a row with a label and a RatingBar, inflated from a
 * layout and bound by position.
 */
package cn.cyrorel.fish.ui.home.place

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.PlacePublishRatingAdapterBinding

class RatingListAdapter(private val map: Map<String, Float>, private val editable: Boolean) :
    RecyclerView.Adapter<RatingItemHolder>() {
    override fun getItemCount() = map.size

    override fun onBindViewHolder(holder: RatingItemHolder, position: Int) {
        // Position indexes the map's iteration order, which is rebuilt as a list on every bind;
        // with Ratings.default() position 0 is the first title.
        val entry = map.entries.toList()[position]
        holder.title.text = entry.key
        holder.ratingBar.rating = entry.value
        // When editable is false the bar becomes an indicator, so the user can't change the shown
        // score.
        if (!editable) {
            holder.ratingBar.setIsIndicator(true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingItemHolder {
        val binding = PlacePublishRatingAdapterBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.place_publish_rating_adapter,
                parent,
                false
            )
        )
        return RatingItemHolder(
            binding.root,
            binding.ratingName,
            binding.ratingBar
        )
    }
}

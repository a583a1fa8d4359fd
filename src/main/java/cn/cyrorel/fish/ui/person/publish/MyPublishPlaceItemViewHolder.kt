/*
 * Keeps a row view with its generated binding, so MyPublishPageAdapter reaches child views
 * directly.
 */
package cn.cyrorel.fish.ui.person.publish

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.cyrorel.fish.databinding.PersonMyPublishPageItemAdapterBinding

class MyPublishPlaceItemViewHolder(itemView: View, val binding: PersonMyPublishPageItemAdapterBinding) :
    RecyclerView.ViewHolder(itemView) {

}

/*
 * A RecyclerView adapter that shows one row for each PersonFragment.Line entry, in declaration
 * order. Each row shows that entry's title and icon. A tap passes the entry to whichever
 * lineClickListener is set at that moment.
 */
package cn.cyrorel.fish.ui.person

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.PersonLineAdapterBinding

class PersonLineAdapter : RecyclerView.Adapter<PersonLineAdapter.PersonHomeLineViewHolder>() {

    fun interface LineClickListener {
        fun onClick(line: PersonFragment.Line)
    }

    /**
     * The listener is read when a row is tapped, not when the row is bound, so it can be set or
     * replaced after binding. A null listener makes taps do nothing.
     */
    @Volatile
    var lineClickListener: LineClickListener? = null

    class PersonHomeLineViewHolder(val binding: PersonLineAdapterBinding, view: View) :
        RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonHomeLineViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.person_line_adapter, parent, false)
        val bind = PersonLineAdapterBinding.bind(view)
        return PersonHomeLineViewHolder(bind, view)
    }

    override fun getItemCount(): Int {
        // The row count comes from the enum rather than from an adapter list, so changing Line's
        // entries changes the rows.
        return PersonFragment.Line.entries.size
    }

    override fun onBindViewHolder(holder: PersonHomeLineViewHolder, position: Int) {
        // The position indexes straight into the entries, so row n always shows the nth declared
        // Line.
        val line = PersonFragment.Line.entries[position]
        holder.binding.text.setText(line.title)
        holder.binding.icon.setImageResource(line.icon)
        holder.itemView.setOnClickListener {
            lineClickListener?.onClick(line)
        }
    }

}

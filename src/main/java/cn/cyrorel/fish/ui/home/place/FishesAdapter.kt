/*
 * Shows a list of fish names as single-line text chips and lets the user add a name or remove one
 * by tapping it. The adapter edits the list it was given in place. After each change it tells the
 * RecyclerView the exact inserted or removed position, so only that row animates.
 */
package cn.cyrorel.fish.ui.home.place

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.R

class FishesAdapter(val fishes: MutableList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private fun createTextView(context: Context) = TextView(context).apply {
        val param = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            // setMargins takes pixels, so these values are raw pixels on every screen density.
            val mgL = 8
            val mgT = 16
            val mgR = 8
            val mgB = 0
            setMargins(mgL, mgT, mgR, mgB)
            gravity = Gravity.CENTER_VERTICAL
        }
        layoutParams = param
        val bgColor = ResourcesCompat.getColor(context.resources, R.color.main_background, null)
        setBackgroundColor(bgColor)
        val textColor = ResourcesCompat.getColor(context.resources, R.color.light_blue_900, null)
        setTextColor(textColor)
        // Long names stay on one line and end in an ellipsis.
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
        val pdStart = 8
        val pdEnd = 8
        setPaddingRelative(pdStart, 0, pdEnd, 0)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }

    override fun getItemCount() = fishes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val textView = holder.itemView as TextView
        textView.text = fishes[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val tv = createTextView(context).apply {
            // Tapping an item removes it from the list
            setOnClickListener {
                val text = (it as TextView).text
                // The row is found by its shown text, so the first equal entry is removed; e.g. in
                // [a, b, c] tapping b removes index 1 and the rows after it shift up.
                if (fishes.contains(text)) {
                    val index = fishes.indexOf(text)
                    fishes.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
        }
        return FishTypeViewHolder(tv)
    }

    fun addItem(fish: String) {
        // Duplicates are ignored; a new name goes at the end, so with 3 items it is inserted at
        // index 3.
        if (!fishes.contains(fish)) {
            fishes += fish
            notifyItemInserted(fishes.size - 1)
        }
    }
}

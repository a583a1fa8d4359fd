/*
 * Shows a bottom-sheet dialog with one text field and a commit button, and hands the entered text
 * to a caller-supplied callback. The companion factory sets the length cap, the button label and
 * the hint before the sheet is shown. onCreateView reads the label and the length cap once, finds
 * the views and wires the watcher and focus listener through initInputAndCommit. It then caps the
 * input and sets up the commit button, which calls commitAction and dismisses the sheet.
 */
package cn.cyrorel.fish.ui.widget

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import cn.cyrorel.fish.R
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class InputBottomSheet : BottomSheetDialogFragment(), MainActivityAware {

  /**
   * Receives the field's text on commit; the click handler passes input.text?.toString(), so the
   * value may be null.
   */
  fun interface CommitAction {
    fun commit(text: String?)
  }

  /**
   * Sizes both the LengthFilter and the remaining-count label. With 75, typing 20 characters shows
   * 55. create() sets 45 unless told otherwise.
   */
  var maxLength: Int = 75

  var commitButtonText: String = "发送"

  var hint: String = "请输入"

  /**
   * Read only inside the commit click, so it can be assigned at any point before the tap; if it is
   * null, the click just dismisses the sheet.
   */
  @Volatile
  var commitAction: CommitAction? = null

  /**
   * These are assigned in onCreateView; touching them earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var rootView: View
  private lateinit var limit: TextView
  private lateinit var commit: Button
  private lateinit var input: TextInputEditText
  private lateinit var layout: TextInputLayout


  private fun initInputAndCommit() {
    input.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Commit is enabled only while the field holds text.
        if (s.isNullOrEmpty()) {
          commit.isEnabled = false
          commit.setTextColor(ResourcesCompat.getColor(requireContext().resources, R.color.main_background, null))
        } else {
          commit.isEnabled = true
          commit.setTextColor(ResourcesCompat.getColor(requireContext().resources, R.color.light_blue_900, null))
        }
      }

      // Shows characters left: with maxLength 45 and 10 characters typed, the label reads 35.
      override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        val left = maxLength - s.length
        limit.text = left.toString()
      }
    })

    // The floating hint is cleared while the field has focus and restored from hint when focus
    // leaves, so a later change to hint shows on the next blur.
    input.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        layout.hint = ""
      } else {
        layout.hint = hint
      }
    }

    input.requestFocus()
  }

  override fun mainActivity(): MainActivity {
    // Throws ClassCastException if the sheet is hosted by any other activity type.
    return requireActivity() as MainActivity
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    rootView = inflater.inflate(R.layout.input_bottom_sheet, container, false)

    limit = rootView.findViewById(R.id.input_bottom_sheet_limit)
    limit.text = maxLength.toString()

    layout = rootView.findViewById(R.id.input_bottom_sheet_input_layout)
    input = rootView.findViewById(R.id.input_bottom_sheet_input)
    commit = rootView.findViewById(R.id.input_bottom_sheet_commit)

    initInputAndCommit()

    // Keeps the text at most maxLength long, so the remaining count shown by the watcher does not
    // go below zero for typed input.
    input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

    commit.text = commitButtonText
    // The field starts empty, so commit starts disabled, as the watcher leaves it for empty text.
    commit.isEnabled = false
    commit.setTextColor(ResourcesCompat.getColor(resources, R.color.main_background, null))
    // The button is enabled only for non-empty text, so a normal tap passes at least one character
    // before dismissing.
    commit.setOnClickListener {
      commitAction?.commit(input.text?.toString())
      dismiss()
    }

    return rootView
  }


  companion object {

    fun create(maxLength: Int = 45, label: String = "发送", hint: String = "请输入"): InputBottomSheet {
      val sheet = InputBottomSheet()
      sheet.maxLength = maxLength
      sheet.commitButtonText = label
      sheet.hint = hint
      return sheet
    }

    const val TAG = "InputBottomSheet"
  }

}

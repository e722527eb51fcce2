/*
 * Search-field compound view that inflates its own layout, passes every edit of the text field to
 * one text callback, and picks a hint from focus and isSearchActive. Callers set the listener
 * properties after construction; every call on them is null-safe, so events before that are
 * dropped. The close icon clears the text and reports OPEN_FIRST_STATUS to clearStatusListener.
 */
package com.zalvara.connect.presentation.utils.custom_views

import com.zalvara.connect.presentation.databinding.CustomSearchBarBinding
import app.search.handlers.SearchFragmentCallbacks

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.zalvara.connect.R

class CustomSearchBar(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Inflated with this view as parent only for layout params, not attached; init adds it, and
     * because this property is declared before init the binding is ready there.
     */
    val binding: CustomSearchBarBinding =
        CustomSearchBarBinding.inflate(
            LayoutInflater.from(context),
            this, false
        )

    var textChangeListener: ((String) -> Unit)? = null
    var clearStatusListener:SearchFragmentCallbacks?=null
    var statusListener:SearchFragmentCallbacks?=null
    /**
     * Read only when the field gains focus: true gives the enter_keywords hint, false the
     * search_for_actor_movie_genre_ hint, so changing it while focused shows nothing until focus
     * returns.
     */
    var isSearchActive = false

    init {
        addView(binding.root)
        setupTextChangeListener()
        setupButtonClickListeners()
        setupFocusChangeListener()
    }

    private fun setupTextChangeListener() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires for typed edits and for setText and clearText alike.
                textChangeListener?.invoke(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupButtonClickListeners() {
        binding.ivClose.setOnClickListener {
            clearText()
        }
    }

    private fun setupFocusChangeListener() {
        // The status listener (the search screen's bottom-bar toggle) hears true on focus and
        // false on blur, whatever isSearchActive says.
        binding.etSearch.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            statusListener?.invoke(hasFocus)
            if (hasFocus) {
                if (isSearchActive) openSecondFormat() else openFirstFormat()
            } else {
                // Losing focus keeps whatever hint was last set and only reapplies the colours.
                closeSecondFormat()
            }
        }
    }

    private fun openSecondFormat() {
        updateHint(false)
        setBackgroundColors()
    }

    private fun openFirstFormat() {
        updateHint(true)
        setBackgroundColors()
    }

    private fun closeSecondFormat() {
        setBackgroundColors()
    }

    fun updateHint(isFirstFormat: Boolean) {
        val hint = if (isFirstFormat) {
            context.getString(R.string.search_for_actor_movie_genre_)
        } else {
            context.getString(R.string.enter_keywords)
        }
        binding.etSearch.hint = hint
    }

    /**
     * Every focus path calls this with the same colour, so focus changes differ only in the hint.
     */
    fun setBackgroundColors() {
        binding.clSearch.setBackgroundColor(ContextCompat.getColor(context, R.color.bottom_nav_color))
        binding.cvContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.bottom_nav_color))
    }

    fun clearText() {
        // setText runs the text watcher, so textChangeListener gets an empty string before
        // clearStatusListener is notified.
        binding.etSearch.setText("")
        clearStatusListener?.invoke(CustomSearchBarClearStatus.OPEN_FIRST_STATUS)
    }

    fun getLength(): Int {
        // Null text counts as length 0.
        return binding.etSearch.text?.length ?: 0
    }

    fun getText()= binding.etSearch.text.toString()

    fun setOnTextChange(listener: (String) -> Unit) {
        // Replaces any earlier callback; only one is kept.
        textChangeListener = listener
    }

    fun setText(text: String?) {
        binding.etSearch.setText(text)
        // Set cursor position to the end of the text
        val length = binding.etSearch.length()
        // Puts the cursor after the last character, e.g. setText("abc") leaves it at 3; null text
        // gives an empty field with the cursor at 0.
        android.text.Selection.setSelection(binding.etSearch.text, length)
    }

    companion object
    {
      const val DEFAULT_VALUE = 0
    }
}

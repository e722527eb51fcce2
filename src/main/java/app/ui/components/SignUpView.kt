/*
 * Inflates the card layout as this view's only child and sends card clicks to signUpClickListener.
 * The binding is used only in the constructor and is not kept.
 */
package app.ui.components

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CardViewBinding
import com.zalvara.connect.R

class SignUpView(
    context: Context,
    val signUpClickListener:() -> Unit
): ConstraintLayout(context, null) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.card_container, this, false)
        addView(view)
        val binding = CardViewBinding.bind(view)

        binding.cardView.setOnClickListener { signUpClickListener() }

    }

}

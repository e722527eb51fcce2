package app.ui.components

import android.view.MotionEvent
import android.view.View
import com.zalvara.connect.extensions.cancelViewAnimation
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet
import kotlin.jvm.internal.Ref
import kotlin.math.max

class SheetDragListener(
    private val sheet: BeinBottomSheet,
    private val startPoint: Ref.FloatRef,
    private val closeState: Ref.BooleanRef
): View.OnTouchListener {

    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops any running show or hide animation so the drag starts from the sheet's
                // current position.
                sheet.viewBinding.root.cancelViewAnimation()
                startPoint.element = motionEvent.y
            }

            MotionEvent.ACTION_UP -> {
                when (closeState.element) {
                    true -> sheet.hide(false)
                    false -> sheet.show(sheet.viewBinding.root.y)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                sheet.viewBinding.root.apply {
                    // The sheet is moved by the offset from the down point and clamped so it never
                    // goes above y 0.
                    y = max(y + motionEvent.y - startPoint.element, 0f)
                }.also {
                    // The background fades with the drag: if the vertical constraint is 400 tall
                    // and the sheet is at y 100, alpha is 0.75.
                    sheet.viewBinding.backgroundView.alpha =
                        1 - (it.y / sheet.viewBinding.verticalConstraint.height)

                    // On release, a drag past half of its height closes the sheet; otherwise
                    // it is shown again from its current y.
                    closeState.element =
                        sheet.viewBinding.root.y > sheet.viewBinding.verticalConstraint.height / 2
                }
            }
        }

        // Every event is consumed so this listener receives the whole gesture.
        return true
    }

}

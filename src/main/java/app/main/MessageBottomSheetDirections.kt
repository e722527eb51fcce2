/*
 * Navigation action to a bottom sheet that carries one optional message, with value equality over
 * that message.
 */
package app.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.domain.models.base.Message
import java.io.Serializable

class MessageBottomSheetDirections(val message: Message?) : NavDirections {
    override val actionId: Int
        get() {
            return 2131361889
        }

    override val arguments: Bundle
        get() {
            var bundle = Bundle()
            // A null message is still written under the key. If Message is neither Parcelable nor
            // Serializable, the bundle comes back empty.
            if (Parcelable::class.java.isAssignableFrom(Message::class.java)) {
                bundle.putParcelable("message", message as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Message::class.java)) {
                bundle.putSerializable("message", message as Serializable?)
            }
            return bundle
        }

    override fun hashCode(): Int {
        // A null message hashes to 0, which matches equals treating two null messages as equal.
        return message?.hashCode() ?: 0
    }

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        if (`object` == null || javaClass != `object`.javaClass) {
            return false
        }

        val that = `object` as MessageBottomSheetDirections

        if (message != that.message) {
            return false
        }

        return true
    }

    override fun toString(): String {
        return "ActionGlobalBottomSheetFragment(message=$message)"
    }
}

/*
 * Runs one of eleven behaviours picked by id, using the constructor values and the argument p0.
 * These are composing two functions, merging headers into a HeadersBuilder, unlocking a Mutex,
 * forwarding a category item, opening an FAQ link, comparing namespace entries, or removing a
 * Runnable. No state is kept between calls; a wrong runtime type in any cast throws.
 */
package app.network.callbacks

import android.content.Context
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.openUrl
import com.zalvara.connect.presentation.utils.string.SupportLinksHelper
import android.view.View
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.http.HttpMessage
import kotlinx.coroutines.sync.Mutex
import app.home.category.CategoryClickListener
import nl.adaptivity.xmlutil.SimpleNamespaceContext
import nl.adaptivity.xmlutil.XmlUtilInternal

/**
 * Function1 picked by id that closes over value and secondValue. Their expected types differ per
 * branch, and any id above 9 removes the Runnable from the view's handler.
 */
@OptIn(XmlUtilInternal::class)
class ChainedCallback(val id: Int, val value: Any?, val secondValue: Any?) : Function1<Any?, Any?> { override fun invoke(p1: Any?): Any? { val p0 = p1
        
        // Assigned exactly once per branch; every branch except 8 and 9 yields Unit.
        val retValue: Any?
        when (this.id) {
            // Calls value first, only if it is non-null, then secondValue with the same argument;
            // a null secondValue makes its cast throw.
            0 -> {
                (this.value as Function1<Any?, Any?>?)?.invoke(p0)
                (this.secondValue as Function1<Any?, Any?>).invoke(p0)
                retValue = Unit
            }
            1 -> {
                val builder = p0 as HeadersBuilder
                // The value headers go in before the content's own headers, so both sets end up in
                // the builder.
                builder.appendAll(this.value as Headers)
                builder.appendAll((this.secondValue as OutgoingContent).headers)
                retValue = Unit
            }
            // Releases the lock with no owner check; an unlocked mutex makes unlock throw
            // IllegalStateException.
            2 -> {
                (this.value as Mutex).unlock(null)
                retValue = Unit
            }
            // Ids 3, 4 and 5 run the same body.
            3 -> {
                (this.value as CategoryClickListener).invoke(this.secondValue as CategoryUiItem)
                retValue = Unit
            }
            4 -> {
                (this.value as CategoryClickListener).invoke(this.secondValue as CategoryUiItem)
                retValue = Unit
            }
            5 -> {
                (this.value as CategoryClickListener).invoke(this.secondValue as CategoryUiItem)
                retValue = Unit
            }
            6 -> {
                val builder = p0 as HeadersBuilder
                (this.value as HttpMessage).headers.forEach { name, values -> builder.appendAll(name, values) }
                // The message headers were copied first, so Content-Encoding is then rebuilt from
                // this list.
                val encodings = this.secondValue as ArrayList<*>
                val filtered = ArrayList<Any?>()
                // Duplicates are dropped and first-seen order is kept, so [gzip, br, gzip] becomes
                // "gzip,br".
                for (encoding in encodings) {
                    if (!filtered.contains(encoding)) {
                        filtered.add(encoding)
                    }
                }
                // An empty list leaves the copied header as is; otherwise set replaces any
                // existing value.
                if (!filtered.isEmpty()) {
                    builder.set("Content-Encoding", filtered.joinToString(","))
                }
                retValue = Unit
            }
            7 -> {
                val context = this.value as Context
                val helper = this.secondValue as SupportLinksHelper
                // supportLinks may be null, and then null is passed to openUrl.
                context.openUrl(helper.supportLinks?.FAQ)
                retValue = Unit
            }
            // Ids 8 and 9 read an Int index from p0 and return a Boolean.
            8 -> {retValue = (this.value as SimpleNamespaceContext).getPrefix(p0 as Int) == this.secondValue as String}
            9 -> {retValue = (this.value as SimpleNamespaceContext).getNamespaceURI(p0 as Int) == this.secondValue as String}
            else -> {
                (this.value as View).handler.removeCallbacks(this.secondValue as Runnable)
                // Any id outside 0 to 9, negatives included, ends up here.
                retValue = Unit
            }
            
        }
        
        return retValue as Any?
        
    }
    
}

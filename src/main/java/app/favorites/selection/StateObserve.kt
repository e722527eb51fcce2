package app.favorites.selection

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zalvara.connect.extensions.listen
import kotlinx.coroutines.flow.StateFlow

/**
 * The selection pages observe the view model's states as they would a LiveData: the observer gets
 * each value while the owner is at least started.
 */
fun <T> StateFlow<T>.observe(owner: LifecycleOwner, observer: Observer<in T>) =
    listen(owner) { observer.onChanged(it) }

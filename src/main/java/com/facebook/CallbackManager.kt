package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

/**
 * Represents a mechanism to receive callbacks from Facebook SDK components.
 *
 * To ensure that you see callbacks, your `Activity` or `Fragment` should forward its
 * corresponding callback methods to the same method in your CallbackManager; for example
 * `Activity.onActivityResult` should call
 * [CallbackManager.onActivityResult]. You can instance for the `CallbackManager` by
 * calling [CallbackManager.Factory.create].
 */
interface CallbackManager {
  /**
   * This method should be called from `Activity.onActivityResult` or
   * `Fragment.onActivityResult` to ensure that the appropriate callbacks get called.
   *
   * If the return value is `true`, the callback manager handled the
   * result; further processing should not occur.
   *
   * @param requestCode The request code from `Activity.onActivityResult` or
   * `Fragment.onActivityResult`
   * @param resultCode The result code from `Activity.onActivityResult` or
   * `Fragment.onActivityResult`
   * @param data The data from `Activity.onActivityResult` or
   * `Fragment.onActivityResult`
   * @return `true` if the result was handled; `false` otherwise
   */
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

  /**
   * A factory that creates an instance of [CallbackManager]
   */
  object Factory {

    /**
     * Creates a new instance of the [CallbackManager]
     *
     * @return The [CallbackManagerImpl] instance
     */
    @JvmStatic
    fun create(): CallbackManager = CallbackManagerImpl()
  }

  /**
   * Bundles the three onActivityResult arguments into one value, so a result can be stored or
   * passed on as a whole. Being a data class, two instances with the same code, result and Intent
   * reference compare equal. data may be null, as in onActivityResult.
   */
  data class ActivityResultParameters(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?,
  )
}

/*
 * Starts an activity of the given type, optionally with one string extra.
 */
package com.zalvara.connect.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent

inline fun <reified T : Activity> Context.startActivity(key: String? = null, value: String? = null) {
    val intent = Intent(this, T::class.java)
    // The extra is added only when value is non-null, even if key is null.
    value?.let { intent.putExtra(key, value) }
    startActivity(intent)
}

inline fun <reified T : Activity> Context.startActivityAndClearStack(key: String? = null, value: String? = null) {
    val intent = Intent(this, T::class.java)
    // Together these flags make the new activity the root of a fresh task and remove the existing
    // ones.
    val flag = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    intent.flags = flag
    value?.let { intent.putExtra(key, value) }
    startActivity(intent)
}

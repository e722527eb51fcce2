/*
 * Holds an input device's name and vendor as plain strings.
 */
package app.device

internal data class InputDeviceData(val name: String, val vendor: String)

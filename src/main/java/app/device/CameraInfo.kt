/*
 * Holds one camera's name, type and orientation, each as text.
 */
package app.device

data class CameraInfo(
    val cameraName: String,
    val cameraType: String,
    val cameraOrientation: String
)

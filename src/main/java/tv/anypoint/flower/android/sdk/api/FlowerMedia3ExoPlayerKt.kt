/*
 * Keeps the old Media3FlowerExoPlayer name as a deprecated alias of FlowerMedia3ExoPlayer.
 */
@file:JvmName("FlowerMedia3ExoPlayerKt")

package tv.anypoint.flower.android.sdk.api

@Deprecated("Use FlowerMedia3ExoPlayer instead.", ReplaceWith("FlowerMedia3ExoPlayer"))
typealias Media3FlowerExoPlayer = FlowerMedia3ExoPlayer

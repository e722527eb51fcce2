/*
 * Declares PlayerViewRequestListener as an interface with no members, so implementing it requires
 * nothing.
 */
package com.zalvara.connect.luigiPlayer.player

interface PlayerViewRequestListener

package com.zalvara.connect.luigiPlayer.player

/**
 * What a player view asks of its host ([PlayerView.RequestListener]): nothing, a sign-in, or a
 * subscription before the content can play.
 */
enum class PlayerRequest { None, Login, Subscribe }

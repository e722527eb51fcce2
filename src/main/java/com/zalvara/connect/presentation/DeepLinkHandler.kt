/*
 * Turns a deep-link string into navigation for MainActivity. handleDeepLink takes the link from
 * the launch intent or from its argument and may reset the navigation graph first. It then routes
 * the link by checks in a fixed order: partner redirect paths, five exact links that also select a
 * bottom-nav tab, event, channel and vod links that open the player or start a partner-token
 * login, the login link, and finally generic deep-link navigation. getQueryParam and
 * isUnifitvPartnerLink read the query to decide whether an event or vod link logs in through the
 * view model instead of playing at once.
 */
package com.zalvara.connect.presentation

import android.net.Uri
import androidx.core.net.toUri
import androidx.navigation.NavController
import com.zalvara.connect.R
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import com.zalvara.connect.presentation.player.match.MatchVideoData
import app.main.RedirectDeeplinkAction
import android.util.Log
import navigation.util.navigateToDeepLink
import navigation.util.navigateToDirections
import player.PlayerNavigator

/**
 * A missing parameter becomes an empty string, so callers test emptiness rather than null; for
 * "?partner=unifitv" the "token" lookup returns "".
 */
fun getQueryParam(uri: Uri, parameterName: String): String {
    return uri.getQueryParameter(parameterName) ?: ""
}

/**
 * Opens the screen for the deep link that is passed in or carried by the launch intent.
 */
fun MainActivity.handleDeepLink(
    navController: NavController,
    deepLinkUrl: String? = null,
    isDismissAllFragments: Boolean = false,
    isFromNotificationBackPress: Boolean = false
) {
    // The signed-in user read at the last resume decides the login link below.
    var deepLinkData: String? = deepLinkUrl
    // A "deeplink" extra on the current intent overrides deepLinkUrl, even when an argument was
    // passed.
    this.intent?.getStringExtra("deeplink")?.let { data ->
        deepLinkData = data
    }

    val countryCode = MainActivity.countryCode

    // the query may carry a login token, so it is left out of the log
    Log.d("MainActivity", "deeplink " + deepLinkData?.substringBefore('?'))

    // Only null stops here; an empty string passes, fails every later check and reaches the final
    // navigateToDeepLink.
    if (deepLinkData != null) {
        if (isDismissAllFragments) {
            // Setting the graph again resets the back stack to the graph's start before the link
            // is followed.
            navController.setGraph(R.xml.nav_graph)
        }

        // Only these five exact links reset the graph on a notification back press; any other link
        // keeps the current stack.
        if (isFromNotificationBackPress) {
            when (deepLinkData) {
                "apac://app.example/tvguide" -> {
                    navController.setGraph(R.xml.nav_graph)
                }

                "apac://app.example/account" -> {
                    navController.setGraph(R.xml.nav_graph)
                }

                "apac://app.example/tvlogin" -> {
                    navController.setGraph(R.xml.nav_graph)
                }

                "apac://app.example/signup" -> {
                    navController.setGraph(R.xml.nav_graph)
                }

                "apac://app.example/favourite" -> {
                    navController.setGraph(R.xml.nav_graph)
                }
            }
        }

        if (deepLinkData!!.isNotEmpty() && (deepLinkData!!.contains("/partner/astro") || deepLinkData!!.contains(
                "/account/astrosuccess"
            ))
        ) {
            navController.navigateToDirections(
            direction = RedirectDeeplinkAction(deepLinkData!!, 18)
            )
        } else {
            when (deepLinkData) {
                "apac://app.example/tvguide" -> {
                    // The tab is selected before navigating; tvlogin and signup select the account
                    // tab as well.
                    selectBottomNavItem(R.id.tvGuideFragment)
                    navController.navigateToDeepLink(
                        deepLinkData!!,
                        this
                    )
                }

                "apac://app.example/account" -> {
                    selectBottomNavItem(R.id.accountFragment)
                    navController.navigateToDeepLink(
                        deepLinkData!!,
                        this
                    )
                }

                "apac://app.example/favourite" -> {
                    selectBottomNavItem(R.id.favouriteItem)
                    navController.navigateToDeepLink(
                        deepLinkData!!,
                        this
                    )
                }

                "apac://app.example/tvlogin" -> {
                    selectBottomNavItem(R.id.accountFragment)
                    navController.navigateToDeepLink(
                        deepLinkData!!,
                        this
                    )
                }

                "apac://app.example/signup" -> {
                    selectBottomNavItem(R.id.accountFragment)
                    navController.navigateToDeepLink(
                        deepLinkData!!,
                        this
                    )
                }

                else -> {
                    // This check runs before the channel and vod checks, so any link containing
                    // "event/" anywhere is treated as an event.
                    if (deepLinkData!!.contains("event/")) {
                        val uri = deepLinkData!!.toUri()
                        val videoId = uri.lastPathSegment
                        // For "…/event/123?token=abc&partner=unifitv", "123" is kept on the view
                        // model with isVod false, and a login starts with token "abc"; without
                        // both values, the player opens at once with source "123".
                        if (isUnifitvPartnerLink(uri)) {
                            viewModel.eventId = videoId
                            viewModel.isVod = false
                            viewModel.login(
                                LoginRequest(
                                    PartnerToken = getQueryParam(uri, "token"),
                                    LoginType = 19
                                )
                            )
                        } else {
                            PlayerNavigator.openPlayer(
                                this@handleDeepLink,
                                MatchVideoData().apply { source = videoId }
                            )
                        }
                    } else if (deepLinkData!!.contains("apac://app.example/channel")) {
                        val uri = deepLinkData!!.toUri()
                        val channelId = uri.lastPathSegment

                        // The last path segment is passed as the channel id exactly as it appears,
                        // with no check that it exists.
                        PlayerNavigator.openPlayer(
                            this@handleDeepLink,
                            LiveTvVideoData().apply { this.channelId = channelId }
                        )
                    } else if (deepLinkData!!.contains("apac://app.example/vod")) {
                        val uri = deepLinkData!!.toUri()
                        var videoId = uri.lastPathSegment
                        // Same split as for events, except isVod is set true and the id is stored
                        // as vodId.
                        if (isUnifitvPartnerLink(uri)) {
                            viewModel.vodId = videoId
                            viewModel.isVod = true
                            viewModel.login(
                                LoginRequest(
                                    PartnerToken = getQueryParam(uri, "token"),
                                    LoginType = 19
                                )
                            )
                        } else {
                            // The video id is the content play/play is asked for (vodId); without a
                            // path segment, the default contentId of MatchVideoData is kept.
                            PlayerNavigator.openPlayer(
                                this@handleDeepLink,
                                MatchVideoData().apply { contentId = videoId ?: contentId }
                            )
                        }
                    } else if (deepLinkData == "apac://app.example/login") {
                        // When isNull does not report the user as null, the login link is swapped
                        // for the account link; otherwise the login link itself is followed.
                        if (!loginUser.isNull()) {
                            selectBottomNavItem(R.id.accountFragment)
                            navController.navigateToDeepLink(
                                "apac://app.example/account",
                                this
                            )
                        } else {
                            navController.navigateToDeepLink(
                                deepLinkData!!,
                                this
                            )
                        }
                    } else {
                        // Every other string, including an empty one, goes to navigateToDeepLink
                        // unchanged.
                        navController.navigateToDeepLink(
                            deepLinkData!!,
                            this
                        )
                    }
                }
            }
        }
    }
}

/**
 * Both conditions must hold, and the partner comparison is exact and case-sensitive, so "UnifiTV"
 * or an empty token gives false.
 */
fun isUnifitvPartnerLink(uri: Uri): Boolean {
    val token = getQueryParam(uri, "token")
    val partnerName = getQueryParam(uri, "partner")
    return token.isNotEmpty() && partnerName == "unifitv"
}

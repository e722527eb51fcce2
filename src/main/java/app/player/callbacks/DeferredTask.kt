package app.player.callbacks

import T2.h0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.media3.common.MediaItem
import com.zalvara.connect.domain.uiModel.search.searchResult.SearchCategoryResultUi
import com.zalvara.connect.domain.uiModel.search.searchResult.SearchResultUiModel
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.core.search.SearchFragment
import com.zalvara.connect.presentation.core.search.SearchTabsFragment
import d7.r_2
import app.xml.serialization.A
import app.xml.serialization.q
import app.xml.serialization.t_2
import app.xml.serialization.x0_2
import app.xml.serialization.y
import app.serialization3.E_2
import app.serialization3.o_2
import app.serialization3.p_2
import app.serialization3.s_2
import tv.anypoint.flower.android.sdk.api.FlowerExoPlayer2
import tv.anypoint.flower.android.sdk.api.FlowerMedia3ExoPlayer
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationServer

/**
 * Deferred call whose three untyped arguments are cast according to id. Arguments of the wrong
 * type for an id throw ClassCastException when invoked.
 */
class DeferredTask(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val id: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (id) {
            0 -> {
                val manager = arg2 as FragmentManager
                val overlay = arg3 as Fragment
                (arg1 as PlayerView).binding.overlayLayout.container.removeAllViews()

                // The overlay container's views are removed before the fragment removal is
                // committed. commit() is asynchronous, so the fragment leaves after this returns.
                manager.beginTransaction()
                    .remove(overlay)
                    .commit()

                Unit
            }
            1 -> {
                val result = arg1 as SearchResultUiModel
                val categoryUi = arg2 as SearchCategoryResultUi
                val fragment = arg3 as SearchFragment

                // Get the type value, default to 0 if null
                val typeValue = categoryUi.type ?: 0

                // Create a new SearchTabsFragment
                val searchTabFragment = SearchTabsFragment().apply {
                    // Both fields are set before the fragment is added to the adapter's list. A
                    // null category type becomes 0.
                    this.searchResult = result
                    this.categoryType = typeValue
                }

                // The new tab is appended to the adapter's fragment list, and the same fragment is
                // returned to the caller.
                fragment.tabsAdapter().fragments.add(searchTabFragment)

                searchTabFragment
            }
            2 -> {
                val config = (arg1 as q).k()
                E_2(config, arg2 as U6.h_2, arg3 as r_2)
            }
            3 -> {
                val policy = (arg1 as q).k().f
                val parent = arg3 as o_2
                val kind = parent.j()
                policy.v(arg2 as n7.f_2, parent.c, kind, parent.e)
            }
            4 -> {
                E_2(arg1 as A, arg2 as U6.h_2, arg3 as r_2)
            }
            5 -> {
                val tagParent = arg1 as n7.f_2
                val annotation = tagParent.q()
                val elementInfo = arg2 as s_2
                val resolver =
                    if (annotation != null) {
                        // A value from q() takes priority. Otherwise elementInfo.k decides whether
                        // tagParent.p() is used or no resolver at all.
                        x0_2(annotation.value, t_2.c(annotation), annotation.namespace == "ZXC\u0001VBNBVCXZ")
                    } else {
                        if (elementInfo.k) {
                            tagParent.p()
                        } else {
                            null
                        }
                    }
                val config = arg3 as q
                // The serializer parent is built first because both the serializer lookup and the
                // final c call take it.
                val serializerParent = n7.b(config.k(), elementInfo, 0, resolver, elementInfo.l)
                val serializer = config.k().f.q(serializerParent, tagParent)
                val result =
                    config.k().g.c(
                        serializer,
                        serializerParent,
                        tagParent,
                        false,
                        n7.l_2(serializer, serializerParent, tagParent, config, false),
                    )

                result
            }
            6 -> {
                val parent = arg1 as E_2
                val handlerCount = parent.a.d()
                // One slot per count from parent.a.d(), and the loop assigns every index from 0
                // until handlerCount.
                val handlers = arrayOfNulls<E_2>(handlerCount)
                var index = 0
                while (index < handlerCount) {
                    val type = p_2.c(parent.a.g(index))
                    val name = parent.h.b
                    // name does not change between iterations, so every handler gets an equivalent
                    // resolver. arg2 is cast only when name is null.
                    val resolver =
                        if (name != null) {
                            U6.o_2.O(name)
                        } else {
                            arg2 as d7.h_2
                        }
                    val config = arg3 as A
                    handlers[index] =
                        config.g.d(resolver, type, y(config, type, resolver, 1))
                    index++
                }
                handlers
            }
            7 -> {
                // arg3 may be null, but arg2 must be a non-null Boolean.
                val message = FlowerExoPlayer2.o(arg1 as h0_2, arg2 as Boolean, arg3 as Long?)
                message
            }
            8 -> {
                // arg3 may be null, but arg2 must be a non-null Boolean.
                val message = FlowerMedia3ExoPlayer.o(arg1 as MediaItem, arg2 as Boolean, arg3 as Long?)
                message
            }
            9 -> {
                tv.anypoint.flower.sdk.core.manifest.b.I(
                    arg1 as tv.anypoint.flower.sdk.core.manifest.hls.model.k_2,
                    arg2 as tv.anypoint.flower.sdk.core.manifest.b.b_2,
                    arg3 as tv.anypoint.flower.sdk.core.manifest.b.d_2
                )
            }
            10 -> {
                // arg2 may be null, but arg3 must be a non-null String.
                val message = ManipulationServer.o(arg1 as ManipulationServer, arg2 as String?, arg3 as String)
                message
            }
            else -> {
                tv.anypoint.flower.sdk.core.media.a_2.c(
                    arg1 as String,
                    arg2 as tv.anypoint.flower.sdk.core.media.a_2.c,
                    arg3 as tv.anypoint.flower.sdk.core.media.a_2
                )
            }
        }
}

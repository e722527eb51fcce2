package app.callbacks3

import android.util.Log
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import animation.startTransition
import args.WebViewBackAction
import app.binding.FragmentWebviewBinding
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.luigiPlayer.player.BasePlayerController
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.competition.subFragments.CompetitionAndTeamTvGuideFragment
import com.zalvara.connect.presentation.core.home.HomeFragment
import com.zalvara.connect.presentation.core.tv_guide.TvGuideProgramsFragment
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.presentation.player.base.BasePlayerAdapter
import com.zalvara.connect.presentation.player.base.MultiPlayCheckTask
import com.zalvara.connect.presentation.player.base.infoViews.FreePreviewEndInfoView
import com.zalvara.connect.presentation.player.base.infoViews.FreePreviewInfoView
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastSelectorView
import com.zalvara.connect.presentation.player.base.options.PlayerTrackSelectorView
import com.zalvara.connect.presentation.player.base.options.TrackOptionsAdapter
import com.zalvara.connect.presentation.player.liveTv.LiveTvPlayerAdapter
import com.zalvara.connect.presentation.player.liveTv.LiveTvTitleUpdater
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet
import com.zalvara.connect.presentation.webview.WebViewFragment
import app.common.ScheduledAction
import epg.EpgActions
import java.util.Locale
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import app.xml.serialization.A
import app.xml.serialization.M_2
import app.xml.serialization.S_2
import app.xml.serialization.V_2
import app.xml.serialization.W_2
import app.xml.serialization.q
import app.serialization3.D_2
import app.serialization3.E_2
import app.serialization3.o_2
import app.serialization3.s_2
import app.serialization3.x_2
import app.serialization3.y
import nl.adaptivity.xmlutil.serialization.OutputKind
import app.player.listener.MediaContext
import Q5.K_2
import tv.anypoint.flower.android.sdk.media.ExoPlayerAdapter
import tv.anypoint.flower.sdk.core.ads.domain.CreativeType
import tv.anypoint.flower.sdk.core.manifest.HlsManipulator
import tv.anypoint.flower.sdk.core.manifest.hls.model.HlsSegment
import tv.anypoint.flower.sdk.core.manifest.hls.model.Variant
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationProxy
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationServer
import U6.h_2
import U6.n_2
import W6.C_2
import W6.g0_2
import X6.t_2

/**
 * Runs one of several fixed actions picked by branch. Each branch casts argument and receiver to
 * its own types, so a mismatched pair throws ClassCastException only when invoked, not when
 * constructed.
 */
class DispatchedCallback(
    val branch: Int,
    val argument: Any?,
    val receiver: Any?,
) : Function0<Any?> {

    /**
     * Same as the primary constructor with the parameters reordered: the EpgUi travels as
     * argument.
     */
    constructor(receiver: Any?, epgData: EpgUi?, branch: Int) : this(branch, epgData, receiver)

    /**
     * Any branch value not listed below, including negatives or values past 28, falls through to
     * the else branch.
     */
    override fun invoke(): Any? = when (branch) {
        0 -> {
            val self = receiver as HomeFragment
            (argument as EpgUi?)?.let { epg -> EpgActions.startGlobalEngaged(self.requireContext(), epg) }
            Unit
        }
        1 -> {
            // The wrapped callback runs first, and endNotice(null) follows only if it returns
            // without throwing.
            val operation = argument as DispatchedCallback
            val fragment = receiver as BeinBottomSheet
            operation.invoke()
            fragment.endNotice(null)
            Unit
        }
        2 -> {
            val self = receiver as BasePlayerController
            // With no function given, the activity is finished instead.
            val function = argument as Function0<*>?
            if (function != null) {
                function.invoke()
            } else {
                self.finishActivity()
            }
            Unit
        }
        3 -> {
            val self = receiver as TvGuideProgramsFragment
            // Unlike branches 0 and 7, a null argument is not skipped here; the non-null cast
            // throws.
            EpgActions.startGlobalEngaged(self.requireContext(), argument as EpgUi)
            Unit
        }
        4 -> {
            val tv  = argument as TextView
            val text = receiver as String
            tv.text = text
            tv.startTransition()
            Unit
        }
        5 -> {
            val pathSegments = argument as ArrayList<*>
            var path = ""
            // With no segments the result is the empty string, and no cast on receiver happens.
            if (!pathSegments.isEmpty()) {
                val url = receiver as K_2
                // The path starts at the first '/' after "<protocol>://"
                val start = url.g.indexOf('/', url.i.a.length + 3)
                if (start != -1) {
                    val end = url.g.indexOfAny(charArrayOf('?', '#'), start)
                    path = if (end == -1) url.g.substring(start) else url.g.substring(start, end)
                }
            }
            path
        }
        6 -> {
            val fragment = argument as WebViewFragment
            val binding = receiver as FragmentWebviewBinding
            // A missing fragment binding is reported as "cannot go back".
            val action = fragment.viewModel.determineWebViewExitAction(
                fragment.binding?.webView?.canGoBack() ?: false
            )
            when (action) {
                WebViewBackAction.POP_BACK_STACK -> {
                    fragment.findNavController().popBackStack()
                    Log.d("WebViewFragment", "WebViewCanGoBack FALSE")
                }
                WebViewBackAction.GO_BACK -> {
                    Log.d("WebViewFragment", "WebViewCanGoBack TRUE")
                    binding.webView.goBack()
                    // After stepping back, the view is also popped if nothing earlier remains and
                    // the current URL contains the matched substring.
                    if (!binding.webView.canGoBack()) {
                        fragment.binding?.webView?.url?.let {
                            if (it.contains("singtel")) {
                                fragment.findNavController().popBackStack()
                            }
                        }
                    }
                }
            }
            Unit
        }
        7 -> {
            val self = receiver as CompetitionAndTeamTvGuideFragment
            (argument as EpgUi?)?.let { epg -> EpgActions.startGlobalEngaged(self.requireContext(), epg) }
            Unit
        }
        8 -> {
            val serializer = argument as C_2<*>
            @Suppress("UNCHECKED_CAST")
            val values = serializer.b as Array<Enum<*>>
            val descriptor: g0_2 = W6.B_2(receiver as String, values.size)
            for (value in values) {
                descriptor.j(value.name, false)
            }
            descriptor
        }
        9 -> {
            val map = LinkedHashMap<String, Int>()
            val json = receiver as X6.b
            val descriptor = argument as h_2
            // Lowercasing applies only when both the json flag and the descriptor kind match.
            // Otherwise elementName stays null and only the t_2 names are registered.
            val lowercase = json.a.m && descriptor.kind == n_2.b
            Y6.j_2.p(descriptor, json)
            for (i in 0 until descriptor.d()) {
                // Zero or more than one t_2 annotation yields no alternative names for this
                // element.
                val names = descriptor.f(i)
                    .filterIsInstance<t_2>()
                    .singleOrNull()
                    ?.names
                if (names != null) for (name in names) {
                    val key = if (lowercase) name.lowercase(Locale.ROOT) else name
                    Y6.j_2.g(map, descriptor, key, i)
                }
                val elementName = if (lowercase) descriptor.e(i).lowercase(Locale.ROOT) else null
                if (elementName != null) {
                    Y6.j_2.g(map, descriptor, elementName, i)
                }
            }
            // When no key was registered, the shared empty map is returned instead of the new
            // LinkedHashMap.
            if (map.isEmpty()) emptyMap<String, Int>() else map
        }
        10 -> {
            EpgActions.startGlobalEngaged(receiver as BasePlayerActivity, argument as EpgUi)
            Unit
        }
        11 -> {
            val view = argument as PlayerView
            val adapter = receiver as BasePlayerAdapter
            ScheduledAction(
                101,
                60,
                false,
                MultiPlayCheckTask(view, adapter)
            )
        }
        12 -> {
            val view = argument as PlayerView
            val provider = receiver as FreePreviewEndInfoView
            // The free-preview view gets the same four steps, in the same order, as branch 13.
            view.setCastAreaVisible()
            view.registerCastMenu()
            view.enableModePanel()
            view.updateFreePreview(provider.freePreview)
            Unit
        }
        13 -> {
            val view = argument as PlayerView
            val provider = receiver as FreePreviewInfoView
            view.setCastAreaVisible()
            view.registerCastMenu()
            view.enableModePanel()
            view.updateFreePreview(provider.freePreview)
            Unit
        }
        14 -> {
            val tag = receiver as M_2
            val reader = V_2(
                argument as W_2,
                tag.f,
                tag.g
            )
            m7.c(reader)
        }
        15 -> {
            val name = U6.l_2.R((argument as S_2).Y())
            val separators = (receiver as s_2).m
            name.split(*separators)
        }
        16 -> {
            val cast  = argument as PlayerView
            val view  = receiver as PlayerChromecastSelectorView
            val devices = cast.adapter.currentCastState()?.devices
            // A null state or an empty device list both hide the sheet, and the list is refreshed
            // either way.
            if (devices.isNullOrEmpty()) {
                (view.binding.bottomSheet as BeinBottomSheet).hide(false)
            }
            view.adapter.notifyDataSetChanged()
            Unit
        }
        17 -> {
            val adapter = argument as TrackOptionsAdapter
            val type    = receiver as PlayerTrackSelectorView.TrackType
            // Rebinding happens only on a real type change, so repeated selection of the same type
            // does nothing.
            if (adapter.trackType != type) {
                adapter.trackType = type
                adapter.notifyDataSetChanged()
            }
            Unit
        }
        18 -> {
            val parent = argument as n7.b
            val child = parent.c
            // For this kind the child's f is returned as is; any other kind goes through receiver.
            if (parent.q.kind == U6.m_2.b) {
                child.f
            } else {
                (receiver as A).b(child.c.e(), parent.q)
            }
        }
        19 -> {
            val node = argument as n7.j_2
            @Suppress("UNCHECKED_CAST")
            val value = node.f.i.value as Collection<x_2>?
            val config = receiver as q
            val descriptor = node.f
            // Without order constraints, children are built in plain element-index order.
            if (value == null) {
                var attrMapChild = -3
                val useValueChild = config.k().f.C()
                // Int.MAX_VALUE marks "no value child yet" and is mapped to -1 once the loop ends.
                var valueChild = if (useValueChild) Int.MAX_VALUE else -1
                val count = descriptor.a.d()
                val children = ArrayList<o_2>(count)
                for (index in 0 until count) {
                    val parent = n7.b(config.k(), node, index)
                    val serializer = config.k().f.q(parent, parent)
                    val child = config.k().g.c(serializer, parent, parent, true, n7.l_2(serializer, parent, parent, config, true))
                    if (parent.i == true) {
                        attrMapChild = index
                    }
                    if (parent.m && child is n7.h_2 || valueChild < 0 && useValueChild && child is n7.h_2) {
                        valueChild = index
                    }
                    children.add(child)
                }
                val valueIndex = if (valueChild == Int.MAX_VALUE) -1 else valueChild
                n7.i_2(node, children, valueIndex, attrMapChild, null, null)
            } else {
                val childCount = node.i()
                val children = arrayOfNulls<o_2>(childCount)
                val policy = config.k().f
                val valueChild = Ref.IntRef()
                // Here Int.MAX_VALUE is mapped to -3, not -1, when no value child was found.
                valueChild.element = if (policy.C()) Int.MAX_VALUE else -3
                val attrMapChild = Ref.IntRef()
                attrMapChild.element = -3
                // Create the child descriptors in the order given by the constraints
                for (orderNode in U6.o_2.J(value, node.i())) {
                    // The array is sized by U6.o_2.v plus one, so it can be indexed up to that
                    // value.
                    val visited = BooleanArray(U6.o_2.v(orderNode) + 1)
                    val flattened = ArrayList<y>()
                    flattened.add(orderNode)
                    U6.o_2.u(orderNode, visited, flattened)
                    for (item in flattened) {
                        n7.j_2.t(item, children, config, node, valueChild, policy, attrMapChild)
                    }
                }
                // Throws IllegalArgumentException if the constraints left any child slot unfilled.
                val checkedChildren = children.toList().requireNoNulls()
                val constraints = policy.r(value, checkedChildren)
                // Compared with equals. When policy.r adjusts the constraints, all slots are
                // cleared and rebuilt from the adjusted list, so the check at the next
                // requireNoNulls covers only the second pass.
                if (value != constraints) {
                    println("Order constraints updated for validity")
                    children.fill(null, 0, childCount)
                    for (orderNode in U6.o_2.J(constraints, node.i())) {
                        val visited = BooleanArray(U6.o_2.v(orderNode) + 1)
                        val flattened = ArrayList<y>()
                        flattened.add(orderNode)
                        U6.o_2.u(orderNode, visited, flattened)
                        for (item in flattened) {
                            n7.j_2.t(item, children, config, node, valueChild, policy, attrMapChild)
                        }
                    }
                }
                val finalChildren = children.requireNoNulls().toList()
                val orderNodes = U6.o_2.J(value, node.i())
                val serialDescriptor = descriptor.a
                val ordering = P3.B_2(finalChildren.size)
                val elementCount = serialDescriptor.d()
                val nodes = arrayOfNulls<y>(elementCount)
                val elementNodes = ArrayList<y>(serialDescriptor.d())
                val attributeNodes = ArrayList<y>(serialDescriptor.d())
                for (orderNode in orderNodes) {
                    // Only order nodes with an empty b are handed to U6.o_2.x.
                    if (orderNode.b.isEmpty()) {
                        U6.o_2.x(nodes, finalChildren, attributeNodes, elementNodes, orderNode)
                    }
                }
                // Children without an order node get a node of their own
                for (index in 0 until elementCount) {
                    if (nodes[index] == null) {
                        val orderNode = y(index)
                        nodes[index] = orderNode
                        // The child's output kind decides whether the new node joins the attribute
                        // or the element group.
                        when (finalChildren[index].j()) {
                            OutputKind.Attribute -> attributeNodes.add(orderNode)
                            else -> elementNodes.add(orderNode)
                        }
                    }
                }
                val orderToElement = IntArray(serialDescriptor.d()) { -1 }
                val elementToOrder = IntArray(serialDescriptor.d()) { -1 }
                val orderConstraints = ArrayList<x_2>(finalChildren.size)
                // Shared across both groups, so every attribute gets a lower position than every
                // element.
                var position = 0
                // Attributes are ordered before elements
                for (group in arrayOf(attributeNodes, elementNodes)) {
                    val heads = ArrayList<y>(group.size)
                    val middles = ArrayList<y>(group.size)
                    val tails = ArrayList<y>(group.size)
                    for (orderNode in group) {
                        // Ordinals 0, 1 and 2 split the group into heads, middles and tails; any
                        // other ordinal throws.
                        when (orderNode.d.ordinal) {
                            0 -> heads.add(orderNode)
                            1 -> middles.add(orderNode)
                            2 -> tails.add(orderNode)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    for (head in heads) {
                        val index = head.a
                        // Each head gets an x_2 with -2 on the right, and an ordering entry to
                        // every middle and tail.
                        orderConstraints.add(x_2(index, -2))
                        for (middle in middles) {
                            ordering.k(index, middle.a)
                        }
                        for (tail in tails) {
                            ordering.k(index, tail.a)
                        }
                    }
                    for (tail in tails) {
                        val index = tail.a
                        // Each tail gets the mirror x_2 with -2 on the left, and an ordering entry
                        // with every middle.
                        orderConstraints.add(x_2(-2, index))
                        for (middle in middles) {
                            ordering.i(index, middle.a)
                        }
                    }
                    // Heads are placed before middles, and middles before tails, within each
                    // group.
                    for (part in arrayOf(heads, middles, tails)) {
                        val inPart = BooleanArray(finalChildren.size)
                        for (orderNode in part) {
                            inPart[orderNode.a] = true
                        }
                        // Nodes with no predecessor inside this part can be placed first
                        val ready = ArrayList<y>(part.size)
                        for (orderNode in part) {
                            // A node starts ready when none of its b entries lies in the same
                            // part.
                            if (orderNode.b.none { inPart[it.a] }) {
                                ready.add(orderNode)
                            }
                        }
                        val available = BooleanArray(finalChildren.size)

                        // The element index once all predecessors are placed, else past the last index
                        fun sortKey(orderNode: y): Int {
                            // Once all predecessors have positions the node is marked available,
                            // and the check is not repeated.
                            if (!available[orderNode.a]) {
                                if (orderNode.b.any { elementToOrder[it.a] < 0 }) {
                                    return serialDescriptor.d()
                                }
                                available[orderNode.a] = true
                            }
                            return orderNode.a
                        }

                        // Picks the lowest key, and on a tie keeps the earliest in ready. With
                        // ready = [y(4) with an unplaced predecessor, y(2)], the keys are d() and
                        // 2, so y(2) goes first. If every ready node has key d(), the first one is
                        // still taken.
                        while (ready.isNotEmpty()) {
                            var next = 0
                            if (ready.size > 1) {
                                var nextKey = sortKey(ready[0])
                                for (candidate in 1 until ready.size) {
                                    val key = sortKey(ready[candidate])
                                    if (nextKey > key) {
                                        nextKey = key
                                        next = candidate
                                    }
                                }
                            }
                            val chosen = ready.removeAt(next)
                            orderToElement[position] = chosen.a
                            elementToOrder[chosen.a] = position
                            position++
                            for (successor in chosen.c) {
                                ordering.i(successor.a, chosen.a)
                                if (inPart[successor.a] && !ready.contains(successor)) {
                                    ready.add(successor)
                                }
                            }
                        }
                    }
                }
                val valueIndex = if (valueChild.element == Int.MAX_VALUE) -3 else valueChild.element
                n7.i_2(node, finalChildren, valueIndex, attrMapChild.element, elementToOrder, ordering)
            }
        }
        20 -> n7.m_2(
            argument as q,
            receiver as o_2
        )
        21 -> {
            val parent: o_2 = argument as app.serialization3.B_2
            val count = parent.i()
            val children = ArrayList<o_2>(count)
            for (index in 0 until count) {
                // Child 0 is always written as an attribute, and every later child as an element.
                val isAttr = index == 0
                val kind = if (isAttr) OutputKind.Attribute else OutputKind.Element
                val code = receiver as q
                val parentInfo = n7.b(code.k(), parent, index, null, kind)
                val serializer = code.k().f.q(parentInfo, parentInfo)
                val factory = code.k().g
                children.add(factory.c(serializer, parentInfo, parentInfo, isAttr, n7.l_2(serializer, parentInfo, parentInfo, code, isAttr)))
            }
            children
        }
        22 -> {
            val parentInfo = (receiver as D_2).c
            val code = argument as q
            val serializer = code.k().f.q(parentInfo, parentInfo)
            val factory = code.k().g
            factory.c(serializer, parentInfo, parentInfo, false, n7.l_2(serializer, parentInfo, parentInfo, code, false))
        }
        23 -> (argument as A).f.m(
            (receiver as E_2).a
        )
        24 -> {
            val adapter = argument as LiveTvPlayerAdapter
            val view    = receiver as PlayerView
            ScheduledAction(
                103,
                1,
                true,
                LiveTvTitleUpdater(adapter, view)
            )
        }
        25 -> {
            val adapter = argument as MediaContext
            ExoPlayerAdapter.getWindowTimesMessage(adapter, receiver as ExoPlayerAdapter)
        }
        26 -> {
            val seg = argument as HlsSegment
            HlsManipulator.logCueOut(seg, receiver as HlsManipulator.CueOutMarker)
        }
        27 -> {
            val varr = argument as Variant
            HlsManipulator.logVariant(varr, receiver as String)
        }
        28 -> {
            val body    = argument as String
            @Suppress("UNCHECKED_CAST")
            val headers = receiver as Map<String, String>
            ManipulationServer.requestSummary(body, headers)
        }
        else -> {
            val creative = argument as CreativeType
            ManipulationProxy.describeManipulatorCreation(creative, receiver as String)
        }
    }
}

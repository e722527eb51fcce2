/*
 * Keeps ThreadSafeHeapNode objects in an array-backed binary min-heap ordered by compareTo, with
 * the smallest at slot 0. Every move goes through swap or siftUp, which write each node's index so
 * a node can later be removed from its own slot through removeAt. addNode attaches the node's heap
 * owner and removeAt detaches it. The size lives in a volatile field changed through sizeUpdater.
 */
package app.coroutines.context

import app.coroutines2.ThreadSafeHeapNode
import app.coroutines2.ThreadSafeHeapOwner
import java.util.Arrays
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class ThreadSafeHeap {
    // Read and written through sizeUpdater, which finds this field by its name.
    @Volatile
    private var `_size$volatile`: Int = 0

    @JvmField
    var nodes: Array<ThreadSafeHeapNode?>? = null

    companion object {
        @JvmField
        val sizeUpdater: AtomicIntegerFieldUpdater<ThreadSafeHeap> =
            AtomicIntegerFieldUpdater.newUpdater(ThreadSafeHeap::class.java, "_size\$volatile")
    }

    fun swap(i: Int, j: Int) {
        val nodes = nodes!!
        val nodeJ = nodes[j]!!
        val nodeI = nodes[i]!!
        nodes[i] = nodeJ
        nodes[j] = nodeI
        nodeJ.index = i
        nodeI.index = j
    }

    /**
     * The array starts with 4 slots and doubles when full, so adding a fifth node copies it into 8
     * slots.
     */
    fun addNode(node: ThreadSafeHeapNode) {
        node.setHeap(this as ThreadSafeHeapOwner)
        var nodes = nodes
        if (nodes == null) {
            nodes = arrayOfNulls(4)
            this.nodes = nodes
        } else if (sizeUpdater.get(this) >= nodes.size) {
            nodes = Arrays.copyOf(nodes, sizeUpdater.get(this) * 2)
            this.nodes = nodes
        }
        val i = sizeUpdater.get(this)
        sizeUpdater.set(this, i + 1)
        nodes[i] = node
        node.index = i
        siftUp(i)
    }

    fun siftUp(i: Int) {
        var nodes = nodes
        var i2 = i
        while (i2 > 0) {
            val array = nodes!!
            // Parent of slot i2; for example, slots 5 and 6 both have parent 2.
            val i3 = (i2 - 1) / 2
            val nodeI = array[i3]
            val nodeJ = array[i2]
            if (nodeI!!.compareTo(nodeJ!!) <= 0) {
                return
            }
            val nodeJ2 = array[i2]
            val nodeI2 = array[i3]
            array[i2] = nodeI2
            array[i3] = nodeJ2
            nodeI2!!.index = i2
            nodeJ2!!.index = i3
            i2 = i3
            nodes = array
        }
    }

    /**
     * Moves the last node into slot i, then sifts it up if it is smaller than its parent, or
     * otherwise down toward its smaller child. The node that was at i ends in the freed last slot,
     * which is cleared, and its index is set to -1.
     */
    fun removeAt(i: Int): ThreadSafeHeapNode {

        val nodes = nodes!!
        sizeUpdater.set(this, sizeUpdater.get(this) - 1)
        if (i < sizeUpdater.get(this)) {
            swap(i, sizeUpdater.get(this))
            val i2 = (i - 1) / 2
            if (i > 0 && nodes[i]!!.compareTo(nodes[i2]!!) < 0) {
                swap(i, i2)
                siftUp(i2)
            } else {
                var i3 = i
                while (true) {
                    val i4 = (i3 * 2) + 1
                    if (i4 >= sizeUpdater.get(this)) {
                        break
                    }
                    val i5 = (i3 * 2) + 2
                    // With two children the smaller one is chosen, so the parent moving down keeps
                    // the heap order.
                    val i6 = if (i5 < sizeUpdater.get(this) && nodes[i5]!!.compareTo(nodes[i4]!!) < 0) {
                        i5
                    } else {
                        i4
                    }
                    if (nodes[i3]!!.compareTo(nodes[i6]!!) <= 0) {
                        break
                    }
                    swap(i3, i6)
                    i3 = i6
                }
            }
        }
        val removed = nodes[sizeUpdater.get(this)]
        removed!!.setHeap(null as ThreadSafeHeapOwner?)
        removed.index = -1
        nodes[sizeUpdater.get(this)] = null
        return removed
    }
}

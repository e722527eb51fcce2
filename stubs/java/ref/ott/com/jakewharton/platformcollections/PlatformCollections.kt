// Stand-in for com.jakewharton.platformcollections (platform-collections, relocated under ref.ott;
// not served by a registry). On the JVM the platform list and map are ArrayList and HashMap.
package ref.ott.com.jakewharton.platformcollections

typealias PlatformList<E> = ArrayList<E>

typealias PlatformMap<K, V> = HashMap<K, V>

fun <E> PlatformList<E>.toList(): List<E> = ArrayList(this)

fun <K, V> PlatformMap<K, V>.toMap(): Map<K, V> = LinkedHashMap(this)

fun <E> Iterable<E>.toPlatformList(): PlatformList<E> = ArrayList<E>().also { list -> forEach { list.add(it) } }

fun <K, V> Map<K, V>.toPlatformMap(): PlatformMap<K, V> = HashMap(this)

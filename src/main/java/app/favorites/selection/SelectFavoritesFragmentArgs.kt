/*
 * Carries the two navigation arguments, genre and header, and rebuilds them from a Bundle.
 * fromBundle treats each key alike: an absent key gives an empty string, and a key that is present
 * but null throws IllegalArgumentException. equals, hashCode and toString compare, hash and print
 * both fields.
 */
package app.favorites.selection

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelectFavoritesFragmentArgs(
    val genre: String,
    val header: String
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other != null && this.javaClass == other.javaClass) {
            val
                    that =
                other as SelectFavoritesFragmentArgs
            return if (genre != that.genre) {
                false
            } else header == that.header
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = genre.hashCode()
        // The result is 31 times the genre hash plus the header hash; with hashes 2 and 5, the
        // result is 67.
        result = 31 * result + header.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectFavoritesFragmentArgs(genre=$genre, header=$header)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectFavoritesFragmentArgs {
            bundle.setClassLoader(SelectFavoritesFragmentArgs::class.java.classLoader)
            val __genre: String
            __genre = if (bundle.containsKey("genre")) {
                val genre: String? = bundle.getString("genre")
                // Checked because getString can return null even when the key exists.
                if (genre == null) {
                    throw IllegalArgumentException("Argument \"genre\" is marked as non-null but was passed a null value.")
                }
                genre
            } else {
                ""
            }
            val __header: String
            __header = if (bundle.containsKey("header")) {
                val header: String? = bundle.getString("header")
                if (header == null) {
                    throw IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.")
                }
                header
            } else {
                ""
            }
            // Both values are non-null here, matching the constructor's non-null types.
            return SelectFavoritesFragmentArgs(__genre, __header)
        }
    }
}

package storage

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/**
 * Names the file of the app's Preferences DataStore (kind 1), in the app's files directory.
 */
class DataStoreFileProducer(private val context: Context, private val kind: Int) : () -> File {
    override fun invoke(): File = context.applicationContext.preferencesDataStoreFile(NAME)

    companion object {
        const val NAME = "bein_preferences"
    }
}

/*
 * Drives a DelegatingAdapter in its cast-session role through the start and end of one session. It
 * checks the ChromecastManager the adapter was built over, and the states that manager's session
 * listener receives.
 */
package app.delegate

import app.cast.ChromecastManager
import app.cast.ChromecastManager.ChromecastSessionState
import com.google.android.gms.cast.framework.CastSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cast-session role: a session that starts and ends moves the manager's state and tells its listeners. */
@RunWith(RobolectricTestRunner::class)
class DelegatingAdapterCastSessionTest {
    @Test
    fun sessionStartAndEndReachTheManager() {
        val manager = ChromecastManager(RuntimeEnvironment.getApplication())
        val states = mutableListOf<ChromecastSessionState>()
        // Records every state the manager reports, so that the last assertion can check both their
        // count and their order.
        manager.addSessionListener { states.add(it) }
        val adapter = DelegatingAdapter(manager, false)
        val session = CastSession(null)

        adapter.onSessionStarting(session)
        adapter.onSessionStarted(session, "s1")
        assertTrue(manager.observerRegistered)
        assertEquals(true, manager.lastState)

        // Ending the session undoes both effects of the start: the observer is removed and
        // lastState turns false.
        adapter.onSessionEnded(session, 0)
        assertFalse(manager.observerRegistered)
        assertEquals(false, manager.lastState)
        // Across starting, started and ended, the listener receives exactly two states, FOUND and
        // then DISCONNECTED.
        assertEquals(listOf(ChromecastSessionState.FOUND, ChromecastSessionState.DISCONNECTED), states)
    }
}

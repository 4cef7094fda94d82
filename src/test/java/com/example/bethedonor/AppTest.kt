package com.example.bethedonor

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.example.bethedonor.data.preferences.PreferencesManager
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.BackendStandIn

/**
 * Starts the backend stand-in on a free port, points the app at it, lets [seed] fill it (and store a
 * token for a logged-in start), then launches MainActivity as the program does.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val backend = BackendStandIn()
    val prefs get() = PreferencesManager(ApplicationProvider.getApplicationContext<Context>())
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            // Robolectric keeps statics between tests: drop the factory that holds an earlier test's Application
            ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
            backend.start(0)
            System.setProperty("backend.url", "http://localhost:${backend.port}/")
            seed()
        }

        override fun after() = backend.stop()
    }).around(rule)

    open fun seed() {}

    /** Adds a user to the stand-in and stores a token for them, as a login would. */
    fun logInAs(user: BackendStandIn.StoredUser): BackendStandIn.StoredUser =
        backend.addUser(user).also { prefs.setJwtToken(backend.issueToken(it.id!!)) }

    fun waitFor(text: String, timeout: Long = 10_000) = rule.waitUntil(timeout) {
        rule.onAllNodes(androidx.compose.ui.test.hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }
}

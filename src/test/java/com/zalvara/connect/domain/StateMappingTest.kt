/*
 * Checks the success and failed extension functions, which turn a data source's State into the
 * UIState that screens render. Each carries over the data, request time or message, together with
 * the matching Status.
 */
package com.zalvara.connect.domain

import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.success
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A data source's State becomes the UIState every screen renders. */
@RunWith(RobolectricTestRunner::class)
class StateMappingTest {
    @Test
    fun successAndErrorCarryDataAndMessage() {
        val ok = State.SuccessState(data = "rails", requestTime = "2026-12-16T10:00:00.000Z").success()
        assertEquals(Status.Success, ok.state)
        assertEquals("rails", ok.data)
        assertEquals("2026-12-16T10:00:00.000Z", ok.requestTime)

        val message = Message(Code = "MWMSG0006", Text = "expired")
        val failed = State.ErrorState(message).failed()
        assertEquals(Status.Failed, failed.state)
        // assertSame shows that messege holds the very Message instance passed in.
        assertSame(message, failed.messege)
        // messageCode maps the Code string onto MessageCode. Here LOGIN_INV_SES_KEY yields the
        // enum entry of that name.
        assertEquals(Message.MessageCode.LOGIN_INV_SES_KEY, Message(Code = "LOGIN_INV_SES_KEY").messageCode)
    }
}

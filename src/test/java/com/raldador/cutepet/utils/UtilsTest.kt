/*
 * Covers small helpers: reading a deep link's query into a map, formatting money amounts, and
 * finding the last day of a custom month that starts on a chosen day of the month.
 */
package com.raldador.cutepet.utils

import android.net.Uri
import com.raldador.cutepet.bean.DateBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.util.Calendar

/** These utils are on no screen's path (an install link's query comes only from the link SDK). */
@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @Test
    fun installLinkKeepsAnEncodedEqualsSignInItsValue() {
        val query = UriUtil.getQueryMap(Uri.parse("cutepet://invite?randomid=ab%3D%3D&invitationType=1"))
        // %3D decodes to '=', and the value keeps both of its '=' characters rather than being
        // split at them.
        assertEquals(mapOf("randomid" to "ab==", "invitationType" to "1"), query)
    }

    @Test
    fun amountWithMoreThanTwoDecimalsIsRounded() {
        // The value is grouped by thousands and kept to two decimals, and the third decimal 7
        // rounds 56 up to 57.
        assertEquals("1,234.57", Utils.formatNumber(BigDecimal("1234.567")))
    }

    @Test
    fun customMonthEndsTheDayBeforeTheNextOneStarts() {
        fun end(year: Int, month: Int, day: Int, startDay: Int) =
            Utils.getCustomEndDayMonth(DateBean(year, month, day), startDay).let { "${it[Calendar.MONTH] + 1}-${it[Calendar.DATE]}" }
        // the next custom months start on February 28 and on May 30
        assertEquals("2-27", end(2027, Calendar.JANUARY, 30, 30))
        assertEquals("5-29", end(2027, Calendar.APRIL, 30, 30))
    }
}

package com.raldador.cutepet.utils

import com.tencent.mmkv.MMKV
import java.time.LocalDate
import java.time.Period
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IDValidatorTest {
    // Born 1949-12-31; its check digit is X.
    private val id = "11010519491231002X"

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun validIdPassesAndStoresTheAge() {
        assertTrue(IDValidator().isValidatedIdCard("张三", id))

        val age = Period.between(LocalDate.of(1949, 12, 31), LocalDate.now()).years
        assertEquals(age, Configs.getInstance().getInt("idCardAge", -1))
    }

    @Test
    fun wrongCheckDigitOrNameIsRefused() {
        assertFalse(IDValidator().isValidatedIdCard("张三", id.dropLast(1) + "1"))
        assertFalse(IDValidator().isValidatedIdCard("Tom", id))
        assertFalse(IDValidator().isValidatedIdCard("", id))
        assertEquals(-1, Configs.getInstance().getInt("idCardAge", -1))
    }
}

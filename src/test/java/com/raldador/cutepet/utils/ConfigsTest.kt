package com.raldador.cutepet.utils

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfigsTest {

    @Test
    fun valueIsKeptAcrossAReload() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        Configs.getInstance().encode("versionName", "1.2.0")

        MMKV.initialize(RuntimeEnvironment.getApplication())
        assertEquals("1.2.0", Configs.instance.decodeString("versionName"))
    }
}

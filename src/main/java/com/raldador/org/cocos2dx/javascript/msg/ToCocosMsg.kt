/*
 * Pushes native events and data into the Cocos JavaScript runtime by building calls to functions
 * on NativeCallBack and handing each script to Cocos2dxJavascriptJavaBridge.evalString. Payloads
 * are turned into JSON on the calling thread and then quoted by jsString, so they can sit inside
 * the evaluated source as one string argument. Every method wraps the evaluation in runOnGLThread,
 * so the script runs on the GL thread rather than inside the call. No state is kept between calls.
 */
package com.raldador.org.cocos2dx.javascript.msg

import com.raldador.cutepet.bean.LoginInfo
import com.raldador.cutepet.bean.ServerConfigToCocos
import com.raldador.cutepet.utils.Configs
import com.google.gson.Gson

import org.cocos2dx.lib.Cocos2dxActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.json.JSONObject

object ToCocosMsg {
    private fun jsString(value: String): String {
        val sb = StringBuilder(value.length + 2).append('\'')
        for (c in value) {
            when {
                c == '\\' -> sb.append("\\\\")
                c == '\'' -> sb.append("\\'")
                c < ' ' || c == '\u2028' || c == '\u2029' -> sb.append(String.format("\\u%04x", c.code))
                else -> sb.append(c)
            }
        }
        return sb.append('\'').toString()
    }

    /**
     * A null userInfo, or a Gson failure, sends the empty string '' to the script.
     */
    fun updateUserInfo(cocos2dxActivity: Cocos2dxActivity, userInfo: LoginInfo?) {
        val userStr = if (userInfo == null) {
            ""
        } else {
            // Only user, token and isNew are copied into a fresh LoginInfo, so other fields of the
            // passed object are not serialized.
            val finalBean = LoginInfo()
            finalBean.user = userInfo.user
            finalBean.token = userInfo.token
            finalBean.isNew = userInfo.isNew
            try { Gson().toJson(finalBean) } catch (e: Exception) { "" }
        }
        cocos2dxActivity.runOnGLThread {
            Cocos2dxJavascriptJavaBridge.evalString("NativeCallBack.updateUserInfo(${jsString(userStr)})")
        }
    }

    fun updateFakeUserInfo(cocos2dxActivity: Cocos2dxActivity) {
        cocos2dxActivity.runOnGLThread {
            Cocos2dxJavascriptJavaBridge.evalString("NativeCallBack.updateFakeUserInfo()")
        }
    }

    fun updateNetworkHeader(cocos2dxActivity: Cocos2dxActivity) {
        // Each call builds a new CocosHttpHeader, whose defaults re-read the stored values.
        val headerStr = Gson().toJson(CocosHttpHeader())
        cocos2dxActivity.runOnGLThread {
            Cocos2dxJavascriptJavaBridge.evalString("NativeCallBack.updateNetworkHeader(${jsString(headerStr)})")
        }
    }

    fun onShareResult(cocos2dxActivity: Cocos2dxActivity, type: Int) {
        cocos2dxActivity.runOnGLThread {
            // The Int is inserted between quotes without escaping, since its text holds only
            // digits and a minus sign. For example, 3 is sent as onShareResult('3').
            Cocos2dxJavascriptJavaBridge.evalString("NativeCallBack.onShareResult('$type')")
        }
    }

    fun willEnterForeground(cocos2dxActivity: Cocos2dxActivity) {
        cocos2dxActivity.runOnGLThread {
            Cocos2dxJavascriptJavaBridge.evalString("NativeCallBack.willEnterForeground()")
        }
    }

    fun didEnterBackground(cocos2dxActivity: Cocos2dxActivity) {
        cocos2dxActivity.runOnGLThread {
            Cocos2dxJavascriptJavaBridge.evalString("NativeCallBack.didEnterBackground()")
        }
    }

    fun willPageReshow(cocos2dxActivity: Cocos2dxActivity) {
        cocos2dxActivity.runOnGLThread {
            Cocos2dxJavascriptJavaBridge.evalString("NativeCallBack.willPageReshow()")
        }
    }

    fun incentiveAdEnd(cocos2dxActivity: Cocos2dxActivity) {
        cocos2dxActivity.runOnGLThread {
            Cocos2dxJavascriptJavaBridge.evalString("NativeCallBack.incentiveAdEnd()")
        }
    }

    fun onDialogResult(cocos2dxActivity: Cocos2dxActivity, json: String) {
        cocos2dxActivity.runOnGLThread {
            Cocos2dxJavascriptJavaBridge.evalString("NativeCallBack.onDialogResult(${jsString(json)})")
        }
    }

    fun onGetServerConfig(cocos2dxActivity: Cocos2dxActivity, shopFreeCoinAd: Boolean = true, isAllowUserBuy: Boolean = true) {
        val loginType = Configs.getInstance().decodeInt("loginType", 0)
        // Only loginType 0, which is also the value when none is stored, passes isAllowUserBuy
        // through. Any other type forces true. For example, loginType 1 with isAllowUserBuy false
        // sends true.
        val configBean = ServerConfigToCocos(shopFreeCoinAd, if (loginType == 0) isAllowUserBuy else true)
        val finalStr = try { Gson().toJson(configBean) } catch (e: Exception) { "" }
        cocos2dxActivity.runOnGLThread {
            Cocos2dxJavascriptJavaBridge.evalString("NativeCallBack.onGetServerConfig(${jsString(finalStr)})")
        }
    }

    fun onPayResult(cocos2dxActivity: Cocos2dxActivity, isSuccess: Boolean, isCancel: Boolean = false, errMsg: String = "") {
        val jsonObj = JSONObject()
        // The codes are 0 for success, 1 for cancel and 2 for failure. Success is checked first,
        // so isSuccess true with isCancel true still gives 0.
        jsonObj.put("type", if (isSuccess) 0 else if (isCancel) 1 else 2)
        jsonObj.put("msg", errMsg)
        val resultStr = jsonObj.toString()
        cocos2dxActivity.runOnGLThread {
            Cocos2dxJavascriptJavaBridge.evalString("NativeCallBack.onPayResult(${jsString(resultStr)})")
        }
    }

    fun refreshGoldCount(cocos2dxActivity: Cocos2dxActivity) {
        cocos2dxActivity.runOnGLThread {
            Cocos2dxJavascriptJavaBridge.evalString("NativeCallBack.refreshGoldCount()")
        }
    }
}

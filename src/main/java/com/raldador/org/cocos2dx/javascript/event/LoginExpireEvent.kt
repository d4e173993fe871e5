package com.raldador.org.cocos2dx.javascript.event

/**
 * Posted when the server says the session must sign in again; code is the server status.
 */
class LoginExpireEvent(@JvmField val code: Int, @JvmField val msg: String?)

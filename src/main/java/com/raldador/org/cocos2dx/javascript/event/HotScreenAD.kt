/*
 * Empty marker class with no members, state or behaviour.
 */
package com.raldador.org.cocos2dx.javascript.event

class HotScreenAD

/*
 * Maps each invitation kind to the integer code held in type.
 */
package com.raldador.org.cocos2dx.javascript

enum class InviteType(val type: Int) {
    FRIEND(1),

    PET_HOME(2),
}

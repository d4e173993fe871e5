/*
 * Launch sources, each tagged with an integer code; widget sources use 200 to 205.
 */
package com.raldador.cutepet.ui.splash

enum class FromType(val from: Int) {
    App(0),
    Share(1),

    WgtPetSmall(200),
    WgtPetMid(201),
    WgtPetBig(202),
    WgtFriSmall(203),
    WgtFriMid(204),
    WgtFriBig(205),
}

/*
 * Subclasses the Meizu push receiver without adding any behavior of its own.
 */
package com.raldador.cutepet.push

import org.android.agoo.mezu.MeizuPushReceiver

class MfrMzMessageReceiver : MeizuPushReceiver() {
}

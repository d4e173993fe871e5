/*
 * Extension functions that run UserInfoActivity's album, Android 13 album and camera actions only
 * once their runtime permissions are held. Each WithPermissionCheck function either calls the
 * action at once or asks the system for the permission under its own request code. The activity
 * must pass that request's code and grant results to onRequestPermissionsResult here. The action
 * runs only if every permission was granted.
 */
package com.raldador.cutepet.ui.userinfo

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

fun UserInfoActivity.openAlbumWithPermissionCheck() {
    // The spread passes the array as varargs, and every listed permission must already be held for
    // the action to run now.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENALBUM)) {
        openAlbum()
    } else {
        // The answer comes back asynchronously with this request code, so the action is deferred
        // to the handler below.
        ActivityCompat.requestPermissions(
            this,
            PERMISSION_OPENALBUM, REQUEST_OPENALBUM)
    }
}

fun UserInfoActivity.openAlbumApi33WithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENALBUMAPI33)) {
        openAlbumApi33()
    } else {
        ActivityCompat.requestPermissions(
            this,
            PERMISSION_OPENALBUMAPI33, REQUEST_OPENALBUMAPI33)
    }
}

fun UserInfoActivity.openSysCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENSYSCAMERA)) {
        openSysCamera()
    } else {
        ActivityCompat.requestPermissions(
            this,
            PERMISSION_OPENSYSCAMERA, REQUEST_OPENSYSCAMERA)
    }
}

/**
 * Picks the action by request code. A denial or an unrecognised code does nothing.
 */
fun UserInfoActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENALBUM -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openAlbum()
            }
        }
        REQUEST_OPENALBUMAPI33 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openAlbumApi33()
            }
        }
        REQUEST_OPENSYSCAMERA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openSysCamera()
            }
        }
    }
}

/**
 * Codes 0, 1 and 2 must stay distinct so the when can tell the three requests apart.
 */
private const val REQUEST_OPENALBUM = 0

private val PERMISSION_OPENALBUM = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

private const val REQUEST_OPENALBUMAPI33 = 1

/**
 * READ_MEDIA_IMAGES is the image-read permission introduced in API 33.
 */
private val PERMISSION_OPENALBUMAPI33 = arrayOf(
    Manifest.permission.READ_MEDIA_IMAGES)

private const val REQUEST_OPENSYSCAMERA = 2

private val PERMISSION_OPENSYSCAMERA = arrayOf(Manifest.permission.CAMERA)

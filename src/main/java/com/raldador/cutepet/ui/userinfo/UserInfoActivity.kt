/*
 * Shows the signed-in user's profile (avatar, ID, nickname, sex and friend code) and lets the user
 * edit it, copy the friend code, bind WeChat or QQ, log out or cancel the account. Screen data
 * comes from observers on vm and loginVM that are registered in initLiveData, while taps open
 * dialogs that are kept in weak references and guarded against double display. A new avatar goes
 * through a permission step, then the album or camera, then a UCrop square crop, and finally
 * vm.uploadHeadPic. WeChat bind results arrive in onNewIntent, and QQ results arrive through the
 * else branch of onActivityResult. initLiveData must create loginVM before anything reads it.
 */
package com.raldador.cutepet.ui.userinfo

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.raldador.cutepet.base.BaseVMActivity
import com.raldador.cutepet.databinding.ActivityUserInfoBinding
import com.raldador.cutepet.ui.login.LoginActivity
import com.raldador.cutepet.ui.login.LoginHelper
import com.raldador.cutepet.ui.login.LoginVM
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.BitmapUtil
import com.raldador.cutepet.utils.ChannelUtil
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.FileUtil
import com.raldador.cutepet.utils.ToastUtils
import com.raldador.cutepet.widget.AlbumDialog
import com.raldador.cutepet.widget.LogOffDialog
import com.raldador.cutepet.widget.NickNameDialog
import com.raldador.cutepet.widget.PermissionAlertDialog
import com.raldador.cutepet.widget.PermissionDialog
import com.raldador.cutepet.widget.QuitLoginDialog
import com.raldador.cutepet.widget.SexSelDialog
import com.raldador.cutepet.widget.UnBindDialog
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import com.raldador.org.cocos2dx.javascript.event.CocosEventBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.tauth.Tencent
import com.yalantis.ucrop.UCrop
import org.greenrobot.eventbus.EventBus
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import java.io.File
import java.lang.ref.WeakReference

@RuntimePermissions
class UserInfoActivity : BaseVMActivity<ActivityUserInfoBinding, UserInfoVM>() {

    /**
     * Dialogs are held only weakly, so a dismissed dialog can be collected; once get() returns
     * null, the isShowing check reads false and a fresh dialog is built.
     */
    private var mAlbumDialog: WeakReference<AlbumDialog>? = null
    private var mSexSelDialog: WeakReference<SexSelDialog>? = null
    private var mNickNameDialog: WeakReference<NickNameDialog>? = null
    private var mLogOffDialog: WeakReference<LogOffDialog>? = null
    private var mUnbindDialog: WeakReference<UnBindDialog>? = null
    private var mQuitLoginDialog: WeakReference<QuitLoginDialog>? = null
    private var permissionTopDialog: WeakReference<PermissionDialog>? = null
    private var permissionAlertDialog: WeakReference<PermissionAlertDialog>? = null

    // 拍照照片的Uri
    private lateinit var photoUri: Uri

    /**
     * It is assigned in initLiveData, and onResume and the WeChat and QQ click handlers read it;
     * if initLiveData has not run first, Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var loginVM: LoginVM

    /**
     * onActivityResult matches these codes to route album and camera results into cropping.
     */
    companion object {
        // 请求相册相关
        private const val REQUEST_CODE_ALBUM = 1001

        // 请求相机相关
        private const val REQUEST_CODE_CAMERA = 1002
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent or a missing extra gives null or the default -3, and neither equals
        // ERR_OK, so both fall through to the generic 绑定异常 message.
        val errCode = intent?.getIntExtra("err_code", -3)
        val code = intent?.getStringExtra("code")
        // 微信返回码：0 成功，-2 用户取消，-4 授权被拒绝
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            // A success without a code is dropped silently, with no message.
            if (code.isNullOrEmpty()) return
            //赋值微信的code
            Configs.instance.encode("code", code)
            //去绑定
            loginVM.reqBind(1)
        } else {
            when (errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    showSnackBar(TOAST_TYPE_WARNING, "取消绑定", null)
                }

                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    showSnackBar(TOAST_TYPE_WARNING, "绑定失败", null)
                }

                else -> {
                    showSnackBar(TOAST_TYPE_WARNING, "绑定异常", null)
                }
            }
        }
    }

    override fun initViews() {
        binding.layoutTitle.titleText.text = "个人资料"
        binding.layoutTitle.rightText.apply {
            text = "注销"
            setOnClickListener {
                showLogOffDialog()
            }
        }
        binding.layoutTitle.backImg.setOnClickListener {
            finish()
        }
        binding.ivHeadIcon.setOnClickListener {
            showAlbumDialog()
        }
        binding.llNickName.setOnClickListener {
            showNickNameDialog()
        }
        binding.llSex.setOnClickListener {
            showSexSelDialog()
        }
        binding.llFriendCode.setOnClickListener {
            // The cached friend code is copied as plain text with no clip label.
            val clipboardManager: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(null, LoginCache.friendCode)
            clipboardManager.setPrimaryClip(clipData)
            ToastUtils.show("好友码已复制")
        }

        binding.btnChangeAccount.setOnClickListener {
            LoginActivity.start(this@UserInfoActivity)
        }

        // Tapping a row for an account that is already bound does nothing; only unbound accounts
        // start a WeChat or QQ authorization.
        binding.llWx.setOnClickListener {
            //去绑定
            if (!LoginCache.isBindWx()) {
                loginVM.wxLogin(this, "UserInfoActivity")
            }
        }
        binding.llQq.setOnClickListener {
            //去绑定
            if (!LoginCache.isBindQQ()) {
                // The else branch of onActivityResult delivers the QQ response to
                // loginVM.qqListener.
                loginVM.qqLogin(this, true)
            }
        }
        // initLiveData creates loginVM, so it must run before anything touches loginVM.
        initLiveData()
        vm.refresh()
    }

    override fun onResume() {
        super.onResume()

        // Both are refreshed each time the screen resumes, for example after returning from
        // LoginActivity or from an authorization app.
        vm.refresh()
        loginVM.refresh()
    }

    private fun initLiveData() {
        loginVM = ViewModelProvider(this)[LoginVM::class.java]
        // Each loginLD emission re-reads the bind state from LoginCache, not from the emitted
        // value, and swaps the to-bind icon for the account name.
        loginVM.loginLD.observe(this) {
            if (LoginCache.isBindWx()) {
                binding.ivWxToBind.visibility = View.GONE
                binding.tvWxBind.visibility = View.VISIBLE
                binding.tvWxBind.text = LoginCache.getWXName()
            } else {
                binding.ivWxToBind.visibility = View.VISIBLE
                binding.tvWxBind.visibility = View.GONE
            }
            if (LoginCache.isBindQQ()) {
                binding.ivQqToBind.visibility = View.GONE
                binding.tvQqBind.visibility = View.VISIBLE
                binding.tvQqBind.text = LoginCache.getQQName()
            } else {
                binding.ivQqToBind.visibility = View.VISIBLE
                binding.tvQqBind.visibility = View.GONE
            }

            vm.refresh()
            quitLoginBtnRefresh()
        }
        // Only errors that specialErrorCheck does not handle, meaning it returns false, are
        // toasted.
        loginVM.errorLD.observe(this) {
            if (!LoginHelper.specialErrorCheck(it.code, it.message)) {
                ToastUtils.show(it.message)
            }
        }

        // Draws the avatar as a circle with a 3f white border, falling back to BitmapUtil.defHead.
        vm.headIconLD.observe(this) {
            BitmapUtil.loadCircle(
                this,
                it,
                borderWidth = 3f,
                borderColor = "#FFFFFF",
                imageView = binding.ivHeadIcon,
                defaultRes = BitmapUtil.defHead
            )
        }
        // A null text is shown as an empty string.
        vm.idTvLD.observe(this) {
            binding.tvId.text = it ?: ""
        }
        vm.sexTvLD.observe(this) {
            binding.tvSex.text = it
        }
        vm.nickTvLD.observe(this) {
            binding.tvNickName.text = it ?: ""
        }
        vm.friendTvLD.observe(this) {
            binding.tvFriendCode.text = it ?: ""
        }
        // Unlike loginVM.errorLD, this observer toasts every error and then runs
        // specialErrorCheck, ignoring its result.
        vm.errorLD.observe(this) {
            ToastUtils.show(it.message)
            LoginHelper.specialErrorCheck(it.code, it.message)
        }
        // Account cancellation confirmed in showLogOffDialog ends here by opening
        // CocosHomeActivity.
        vm.logoutLD.observe(this) {
            CocosHomeActivity.start(this@UserInfoActivity)
        }
        quitLoginBtnRefresh()
        binding.btnLoginOut.setOnClickListener {
            showQuitLoginDialog()
        }
    }

    private fun quitLoginBtnRefresh() {
        // Logout is offered only to a logged-in account that is not a visitor; INVISIBLE, rather
        // than GONE, keeps the button's space in the layout.
        if (LoginCache.isLogin() && !LoginCache.isVisitorLogin()) {
            binding.btnLoginOut.visibility = View.VISIBLE
        } else {
            binding.btnLoginOut.visibility = View.INVISIBLE
        }
    }

    /**
     * 显示选择头像法dialog
     */
    private fun showAlbumDialog() {
        if (mAlbumDialog?.get()?.isShowing == true) return
        mAlbumDialog = WeakReference(AlbumDialog().apply {
            // On vivo and iQOO the explanation dialog comes before the system request, so the
            // request starts only after the user confirms, or at once if the permission is already
            // granted.
            onAlbumClick = {
                if (ChannelUtil.isViVO() || ChannelUtil.isIqOO()) {
                    showPermissionAlertDialog(Manifest.permission.READ_EXTERNAL_STORAGE) {
                        // From API 33 (TIRAMISU) the album is opened under READ_MEDIA_IMAGES
                        // instead of WRITE_EXTERNAL_STORAGE.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            openAlbumApi33WithPermissionCheck()
                        } else {
                            openAlbumWithPermissionCheck()
                        }
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        openAlbumApi33WithPermissionCheck()
                    } else {
                        openAlbumWithPermissionCheck()
                    }
                    // On other devices the system prompt is requested first, then the explanation
                    // is shown over it. showPermissionDialog does nothing if the permission is
                    // already held.
                    showPermissionDialog(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
                }
            }
            // The camera follows the same ordering as the album path, using the CAMERA permission.
            onCameraClick = {
                if (ChannelUtil.isViVO() || ChannelUtil.isIqOO()) {
                    showPermissionAlertDialog(Manifest.permission.CAMERA) {
                        openSysCameraWithPermissionCheck()
                    }
                } else {
                    openSysCameraWithPermissionCheck()
                    showPermissionDialog(arrayOf(Manifest.permission.CAMERA))
                }
            }
        })
        mAlbumDialog?.get()?.show(supportFragmentManager)
    }

    private fun showPermissionDialog(permissionArray: Array<String>) {
        // The explanation is needed only if at least one permission is missing; for example, with
        // CAMERA already granted the loop ends with isNeedShow false and nothing is shown.
        var isNeedShow = false
        for (permission in permissionArray) {
            val check = ContextCompat.checkSelfPermission(this, permission)
            if (check != PackageManager.PERMISSION_GRANTED) {
                isNeedShow = true
                break
            }
        }
        if (!isNeedShow) {
            return
        }

        // The dialog stays up until onRequestPermissionsResult dismisses it.
        if (permissionTopDialog?.get()?.isShowing == true) return
        permissionTopDialog = WeakReference(PermissionDialog().apply {
            arguments = Bundle().apply {
                putString("content", "读写外部存储及相机权限使用说明：\n用于拍照、设置头像、保存图片等场景")
            }
        })
        permissionTopDialog?.get()?.show(supportFragmentManager)
    }

    private fun showPermissionAlertDialog(permission: String, callback: () -> Unit) {
        // A granted permission skips the dialog and runs callback at once.
        val check = ContextCompat.checkSelfPermission(this, permission)
        if (check == PackageManager.PERMISSION_GRANTED) {
            callback()
            return
        }
        // While one alert is showing, a second request is dropped and its callback never runs.
        if (permissionAlertDialog?.get()?.isShowing == true) return
        permissionAlertDialog = WeakReference(PermissionAlertDialog().apply {
            arguments = Bundle().apply {
                putString("content", "读写外部存储及相机权限使用说明：\n用于拍照、设置头像、保存图片等场景")
            }
            onConfirmListener = {
                callback()
            }
        })
        permissionAlertDialog?.get()?.show(supportFragmentManager)
    }

    private fun showSexSelDialog() {
        if (mSexSelDialog?.get()?.isShowing == true) return
        mSexSelDialog = WeakReference(SexSelDialog().apply {
            // Only the chosen field is passed, as a named argument.
            onSexSelListener = {
                vm.userUpdate(sex = it)
            }
        })
        mSexSelDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * 显示修改昵称dialog
     */
    private fun showNickNameDialog() {
        if (mNickNameDialog?.get()?.isShowing == true) return
        mNickNameDialog = WeakReference(NickNameDialog(this).apply {
            onNickNameListener = {
                vm.userUpdate(nickName = it)
            }
        })
        mNickNameDialog?.get()?.show(supportFragmentManager)
    }

    private fun showLogOffDialog() {
        if (mLogOffDialog?.get()?.isShowing == true) return
        mLogOffDialog = WeakReference(LogOffDialog().apply {
            // Confirming calls vm.logout(), and navigation happens later in the logoutLD observer.
            onClickListener = {
                vm.logout()
            }
        })
        mLogOffDialog?.get()?.show(supportFragmentManager)
    }

    private fun showQuitLoginDialog() {
        if (mQuitLoginDialog?.get()?.isShowing == true) return
        mQuitLoginDialog = WeakReference(QuitLoginDialog().apply {
            // Confirming clears LoginCache, opens CocosHomeActivity and posts a CocosEventBus of
            // type 9 to the default EventBus; this activity is not finished here.
            onClickListener = {
                LoginCache.logout()
                startActivity(
                    Intent(
                        this@UserInfoActivity,
                        CocosHomeActivity::class.java
                    )
                )
                EventBus.getDefault().post(CocosEventBus().apply { type = 9 });
            }
        })
        mQuitLoginDialog?.get()?.show(supportFragmentManager)

    }

    private fun showUnBindDialog(shareType: Int) {
        if (mUnbindDialog?.get()?.isShowing == true) return
        mUnbindDialog = WeakReference(UnBindDialog(this, shareType).apply {
            onClickListener = {
            }
        })
        mUnbindDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * PermissionsDispatcher runs this only once WRITE_EXTERNAL_STORAGE is granted, either directly
     * from openAlbumWithPermissionCheck or after the permission result.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun openAlbum() {
        val intent = Intent().apply {
            type = "image/*"
            // GET_CONTENT with CATEGORY_OPENABLE asks only for content that can be opened as a
            // stream; the chosen Uri comes back in data.data.
            action = Intent.ACTION_GET_CONTENT
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        startActivityForResult(intent, REQUEST_CODE_ALBUM)
    }

    @NeedsPermission(Manifest.permission.READ_MEDIA_IMAGES)
    fun openAlbumApi33() {
        val albumIntent = Intent(Intent.ACTION_GET_CONTENT, null).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        startActivityForResult(albumIntent, REQUEST_CODE_ALBUM)
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun openSysCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A timestamped file Uri is built first only to take its path, for example
        // Pictures/fr_crop_123456.jpg.
        photoUri = getDestinationUri()
        photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                this, packageName + ".fileprovider", File(
                    photoUri.path!!
                )
            )
        } else {
            // Below N a second file Uri is built, and its timestamp may differ from the first one.
            getDestinationUri()
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        startActivityForResult(intent, REQUEST_CODE_CAMERA)
    }

    private fun getDestinationUri(): Uri {
        // A currentTimeMillis of 123456 gives fr_crop_123456.jpg, placed in the app-specific
        // external Pictures directory.
        val fileName = String.format("fr_crop_%s.jpg", System.currentTimeMillis())
        val cropFile =
            File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)
        return Uri.fromFile(cropFile)
    }

    private fun doCrop(sourceUri: Uri?) {
        // Nothing is cropped when the picker returned no Uri.
        if (sourceUri == null) {
            return
        }
        // The image is cropped to a square of at most 500x500 into a new timestamped file, and
        // UCrop reports back to onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, getDestinationUri())
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(500, 500)
            .start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results reach this screen's own branches below, and a crop error comes
        // back under its result code; every result reaches the QQ callback in else.
        if (resultCode != RESULT_OK && resultCode != UCrop.RESULT_ERROR &&
            requestCode in arrayOf(REQUEST_CODE_ALBUM, REQUEST_CODE_CAMERA, UCrop.REQUEST_CROP)) {
            return
        }
        // A crop error is keyed by its result code so that it lands in the RESULT_ERROR branch,
        // while every other result is keyed by its request code; for example, a failed crop with
        // request REQUEST_CROP and result RESULT_ERROR selects RESULT_ERROR, and a cancelled album
        // pick has already returned above.
        when (if (resultCode == UCrop.RESULT_ERROR) resultCode else requestCode) {
            REQUEST_CODE_ALBUM -> {
                doCrop(data?.data)

            }

            REQUEST_CODE_CAMERA -> {
                // photoUri is the camera's EXTRA_OUTPUT, and onRestoreInstanceState restores it if
                // the activity was recreated while the camera ran.
                doCrop(photoUri)
            }

            UCrop.REQUEST_CROP -> {
                val resultUri = UCrop.getOutput(data!!)!!
                // The cropped image's Uri is converted to a path for vm.uploadHeadPic.
                val filePath = FileUtil.getRealPathFromUri(this, resultUri)
                vm.uploadHeadPic(filePath)
            }

            UCrop.RESULT_ERROR -> {
                val error = UCrop.getError(data!!)!!
                ToastUtils.show("图片剪裁失败" + error.message)
            }

            else -> {
                // Every other request code, including QQ authorization results, is handed to the
                // Tencent SDK with loginVM.qqListener.
                Tencent.onActivityResultData(
                    requestCode,
                    resultCode,
                    data,
                    loginVM.qqListener
                )
            }
        }
    }

    // The camera app may outlive this process, so the photo's Uri is kept with the state.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // photoUri is lateinit, so it is saved only after a camera launch has set it, because
        // reading it unset would throw.
        if (::photoUri.isInitialized) outState.putParcelable("photoUri", photoUri)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restoration happens before onActivityResult, so the camera branch sees the saved Uri.
        savedInstanceState.getParcelable<Uri>("photoUri")?.let { photoUri = it }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The two-argument overload from PermissionsDispatcher runs the matching @NeedsPermission
        // method once the permission is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
        // The explanation from showPermissionDialog is closed whatever the user chose.
        permissionTopDialog?.get()?.dismiss()
    }
}

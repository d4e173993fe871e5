/*
 * Gates continued use on an identity check and an age rule, reporting the outcome through
 * OnConfirmListener with 0 to continue and 1 for cancelled or blocked. showIdVerify reads a stored
 * age from Configs. With no age stored it opens the first verification dialog; otherwise it either
 * lets the caller through or shows the minor warning. The dialogs report to the shared listener
 * field, a wrapper that turns result 2 into opening the name-and-ID input dialog and forwards any
 * other result to the caller. The input dialog's success path uses that field, so showIdVerify
 * must run first to set it.
 */
package com.alririo.desktopdog.utils

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import com.raldador.cutepet.R
import com.raldador.cutepet.databinding.DialogChildWarningBinding
import com.raldador.cutepet.databinding.DialogIdVerifyBinding
import com.raldador.cutepet.databinding.DialogInputIdInfoBinding
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.IDValidator
import com.raldador.cutepet.utils.ToastUtils
import com.raldador.cutepet.widget.MyClickSpan
import com.kongzue.dialogx.R as DialogxR
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

object IdVerifyUtils {
    /**
     * Replaced on every showIdVerify call; the input dialog reads it when its confirm button is
     * tapped, so a later call redirects an input dialog that is already open.
     */
    var listener: OnConfirmListener? = null

    /**
     *
     * @param resultListener 返回
     * 0：已认证且可继续
     * 1：取消认证或关闭未成年弹窗
     */
    fun showIdVerify(activity: Activity, resultListener: OnConfirmListener) {
        // -1 means no age is stored, which sends the user to verification; any stored value skips
        // it.
        val age = Configs.getInstance().getInt("idCardAge", -1)
        listener = object : OnConfirmListener {
            override fun onConfirm(result: Int) {
                // Only the verification dialog's confirm button produces 2, and it opens the input
                // dialog instead of reaching the caller.
                if (result == 2) { //实名认证输入信息
                    showInputInformation(activity, listener)
                } else {
                    resultListener.onConfirm(result)
                }
            }

        }
        if (age == -1) { //实名认证弹窗
            // listener was assigned just above, so the non-null assertion cannot fail here.
            showIdentityVerifyDialog(activity, listener!!)
        } else { //判断未成年是否是周末
            // Under 16 is allowed only inside the isMinorPlayHour window. Outside it, the warning
            // dialog appears, and it only ever reports 1.
            if (age < 16 && !isMinorPlayHour()) { //是未成年
                showWarningDialog(activity, listener)
            } else {
                // Age 16 or over continues at once, and so does a minor inside the allowed hour:
                // age 15 on Saturday at 20:10 gets 0.
                listener?.onConfirm(0)
            }
        }
    }

    //第一次打开的认证
    fun showIdentityVerifyDialog(
        activity: Activity,
        listener: OnConfirmListener?
    ) {
        val inflate = DialogIdVerifyBinding.inflate(activity.layoutInflater)

        // The dialog is not cancelable, so only the close image (1) or the confirm button (2) ends
        // it.
        CustomDialog.show(object : OnBindView<CustomDialog>(inflate.root) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                inflate.run {
                    imageFinish.setOnClickListener {
                        dialog?.dismiss()
                        listener?.onConfirm(1)
                    }
                    tvConfirm.setOnClickListener {
                        dialog?.dismiss()
                        listener?.onConfirm(2)
                    }
                }
            }
        }).setCancelable(false)
            .setMaskColor(ContextCompat.getColor(activity, DialogxR.color.black80))
            .setBkgInterceptTouch(false)
    }

    //未成年弹窗
    fun showWarningDialog(
        activity: Activity,
        listener: OnConfirmListener?
    ) {
        val inflate = DialogChildWarningBinding.inflate(activity.layoutInflater)
        CustomDialog.show(object : OnBindView<CustomDialog>(inflate.root) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                val ss = SpannableString(activity.getString(R.string.child_warning_content))
                // Colours characters 25 up to 44 of the string; the string must be at least 44
                // characters long or setSpan throws.
                ss.setSpan(
                    object :
                        MyClickSpan(
                            ContextCompat.getColor(activity, R.color.color_ff5757), true
                        ) {
                        override fun onClick(widget: View) {
                        }
                    }, 25, 44, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                inflate.textContent.text = ss
                // LinkMovementMethod lets the click span receive taps.
                inflate.textContent.movementMethod = LinkMovementMethod.getInstance()
                inflate.run {
                    imageFinish.setOnClickListener {
                        dialog?.dismiss()
                        listener?.onConfirm(1)
                    }
                    tvConfirm.setOnClickListener {
                        dialog?.dismiss()
                        listener?.onConfirm(1)
                    }
                }
            }
        })
            .setCancelable(false)
            .setMaskColor(ContextCompat.getColor(activity, DialogxR.color.black80))
            .setBkgInterceptTouch(false)
    }

    //输入身份证号 弹窗
    fun showInputInformation(
        activity: Activity,
        listener: OnConfirmListener?
    ) {
        val inflate = DialogInputIdInfoBinding.inflate(activity.layoutInflater)
        CustomDialog.show(object : OnBindView<CustomDialog>(inflate.root) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                inflate.run {
                    imageFinish.setOnClickListener {
                        dialog?.dismiss()
                        listener?.onConfirm(1)
                    }
                    imageSure.setOnClickListener {
                        val name = editName.text.toString().trim()
                        val id = editId.text.toString().trim()
                        // Checks run in order: emptiness, then name length and the name and
                        // regex18 patterns, then IDValidator. Any failure shows a toast and keeps
                        // the dialog open for another try.
                        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
                            ToastUtils.show("姓名和身份证号不能为空")
                            return@setOnClickListener
                        }
                        //姓名至少2位，姓名和身份证号需符合格式
                        if (name.length < 2 || !Pattern.matches(
                                IDValidator.regexChineseName,
                                name
                            ) || !Pattern.matches(IDValidator.regex18, id)
                        ) {
                            ToastUtils.show("认证信息输入错误，请重新填写")
                            return@setOnClickListener
                        }
                        if (IDValidator().isValidatedIdCard(name, id)) {//验证通过
                            dialog?.dismiss()
                            // Age is read again from Configs after validation rather than taken
                            // from showIdVerify, so the minor check uses whatever value is stored
                            // at this moment.
                            if (Configs.getInstance()
                                    .getInt("idCardAge", -1) < 16 && !isMinorPlayHour()
                            ) {
                                // Uses the shared field, not the listener parameter, so the
                                // warning's 1 reaches the caller through the wrapper.
                                showWarningDialog(activity, this@IdVerifyUtils.listener)
                            } else {
                                this@IdVerifyUtils.listener?.onConfirm(0)
                            }
                        } else {
                            ToastUtils.show("实名认证未通过")
                        }
                    }
                }
            }
        })
            .setCancelable(false)
            .setMaskColor(ContextCompat.getColor(activity, DialogxR.color.black80))
            .setBkgInterceptTouch(false)
    }

    //周五、周六、周日的20点时段
    fun isMinorPlayHour(): Boolean {
        // Calendar.getInstance uses the device's default time zone.
        val cal = Calendar.getInstance()
        cal.time = Date()
        // True only during hour 20 on Friday, Saturday or Sunday: Saturday 20:59 gives true, while
        // Saturday 21:00 and Thursday 20:15 give false.
        return (cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY
                || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
                || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
                && cal.get(Calendar.HOUR_OF_DAY) == 20
    }

}

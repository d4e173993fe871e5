/*
 * Holds the custom event IDs sent to Umeng as compile-time constants, so callers such as
 * BizEventHelper and AppBackTrack share one spelling per event; changing a value changes the event
 * ID the analytics side receives.
 */
package com.raldador.cutepet.event

/**
 * 友盟自定义事件跟踪名称
 */
class EventTrackName {

    companion object {

        /**
         * 隐私政策阅读
         */
        const val PrivacyClick = "privacy_click"

        /**
         * 启动页面曝光
         */
        const val SplashScreenView = "splash_screen_view"

        /**
         * 启动来源（冷启动/热启动）
         */
        const val StartSource = "start_source"

        /**
         * 个人中心点击事件
         */
        const val ProfileClick = "profile_click"

        /**
         * 添加桌面小组件
         */
        const val PetAddWidgetClick = "add_widget_click"

        /**
         * 激励视频展示
         */
        const val adVideoView = "ad_video_view"

        /**
         * 激励视频完成
         */
        const val adVideoFinished = "ad_video_finished"

        /**
         * App切换到后台
         */
        const val appBackground = "app_background"

        /**
         * 设置账号绑定点击
         */
        const val AccountBindingClick = "account_binding_click"
    }
}

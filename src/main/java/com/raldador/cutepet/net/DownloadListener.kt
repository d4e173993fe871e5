package com.raldador.cutepet.net

/**
 * 下载监听
 */
interface DownloadListener {
    /**
     * 开始下载
     */
    fun onStart()

    /**
     * 下载进度更新
     */
    fun onProgress(progress: Int)

    /**
     * 完成下载
     */
    fun onFinish(path: String)

    /**
     * 下载失败
     */
    fun onFail(errorInfo: String)
}

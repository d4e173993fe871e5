package com.raldador.cutepet.ui.widget.widget_provider

/**
 * 接收APP添加桌面小组件 回调情况
 */

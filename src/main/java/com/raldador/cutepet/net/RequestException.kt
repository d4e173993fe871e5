/*
 * RequestException carries a numeric error code next to its message. When it is built from a code
 * alone, the message comes from a fixed table of client and business codes, and any code not in
 * the table gets a generic unknown-error text. The constants fall into value ranges: -101 to -103
 * are client status codes, 0 is success, 17xxx are business codes grouped by hundreds, and 2001xxx
 * and 2002xxx are bill and user codes, with -10 and -1 as extra cases. Callers can then check the
 * code through isNeedReLogin and isVisitorToSocial without reading the message.
 */
package com.raldador.cutepet.net

/**
 * 网络请求错误码
 */
class RequestException(val code: Int, errorMsg: String): RuntimeException(errorMsg) {

    /**
     * Takes the message from the code through the lookup below. For example,
     * RequestException(17402) gets "商品库存不足", while REQUEST_SUCCESS or any unlisted code gets
     * "未知错误".
     */
    constructor(code: Int): this(code, getRequestException(code))

    companion object {
        /**
         * 业务错误码
         */
        private fun getRequestException(code: Int): String {
            // Matching is on exact values, so a new constant needs its own branch here or its
            // message falls through to else.
            return when(code) {
                NORMAL_NULL -> "返回数据为空"
                NORMAL_NETWORK -> "网络错误"

                // The 17001 to 17011 codes cover account binding, token and login failures.
                // TOKEN_EXPIRED_ERROR is also one of the codes that isNeedReLogin checks.
                COPY_DATA_EMPTY -> "复制数据为空"
                RULE_EMPTY -> "未查询到配置信息"
                BIND_EXIST -> "账户已绑定"
                CREATE_USER_RPC_ERROR -> "rpc调用异常"
                TOKEN_FAILED -> "token获取失败"
                OPEN_ID_FAILED -> "openId获取失败"
                USER_INFO_FAILED -> "用户信息获取失败"
                LOGIN_PARAMS_ERROR -> "登陆参数异常"
                TOKEN_EXPIRED_ERROR -> "token失效异常"
                BIND_INNER_ERROR -> "三方登陆异常"
                BIND_EXIST_ERROR -> "三方账户已绑定"

                // Codes in the 2001xxx range concern bills and those in 2002xxx concern the user.
                // The three 2002xxx codes all make isNeedReLogin return true, and
                // USER_THIRD_ALREADY_LOGIN alone also makes isVisitorToSocial return true.
                BOOK_BILL_IMPORT_ERROR -> "账单导入异常"
                BOOK_BILL_SYNC_ERROR -> "账单同步异常"
                BOOK_USER_NOT_EXIST_ERROR -> "用户不存在"
                USER_THIRD_ALREADY_LOGIN -> "用户已绑定三方禁止游客登陆"
                BOOK_AUTHORIZE_ERROR -> "诶呀，登录信息失效了，请重新登录哟~"

                // LOCK_ERROR is a negative code, -10, unlike the positive business codes around
                // it.
                LOCK_ERROR -> "你点太快啦！"

                // The 171xx codes cover daily tasks, 172xx and 173xx cover package items, and
                // 174xx cover the shop.
                TASK_NOT_AVAILABLE_ERROR -> "任务不可用"
                DAILY_TASK_NULL_ERROR -> "用户任务为空"
                DAILY_TASK_ALREADY_RECEIVED_ERROR -> "当前任务奖励已经领取"
                DAILY_TASK_MISS_ERROR -> "当前任务奖励已经失效"
                DAILY_TASK_AWARD_TYPE_ERROR -> "签到任务类型异常"
                DAILY_TASK_NOT_FINISH_ERROR -> "完成喂食、喂水、铲屎后才能领取呢，喵~"
                DAILY_TASK_INDEX_OVER_ERROR -> "任务index异常"
                DAILY_TASK_NEW_USER_ALREADY_GET_ERROR -> "已经领取了新人礼包"

                USER_PACKAGE_ITEM_NOT_EXIST_ERROR -> "用户物品不存在相关配置"

                // PARAM_LACK_ERROR is -1, placed among the item codes. The order of branches does
                // not matter because every value is distinct.
                PARAM_LACK_ERROR -> "缺少参数错误"

                USER_PACKAGE_ITEM_USE_ERROR -> "用户物品使用异常"

                SHOPPING_NOT_EXIST -> "商品不存在"
                SHOPPING_STOCK_OVER -> "商品库存不足"
                SHOPPING_PERSON_LIMIT -> "商品达到个人限购数量"
                PERSON_COIN_NOT_ENOUGH -> "用户货币不足"
                else -> "未知错误"
            }
        }

        /**
         * 客户端状态码
         */
        const val NORMAL_NULL = -101
        const val NORMAL_NETWORK = -102
        // NORMAL_OTHER has no branch in getRequestException, so building from this code alone
        // yields the unknown-error text.
        const val NORMAL_OTHER = -103

        /**
         * 请求成功
         */
        const val REQUEST_SUCCESS = 0

        /**
         * 复制数据内容空
         */
        const val COPY_DATA_EMPTY = 17001

        /**
         * 规则配置项为空
         */
        const val RULE_EMPTY = 17002

        /**
         * 账户已经绑定
         */
        const val BIND_EXIST = 17003

        /**
         * rpc调用异常
         */
        const val CREATE_USER_RPC_ERROR = 17004

        /**
         * token失败
         */
        const val TOKEN_FAILED = 17005

        /**
         * 获取openId失败
         */
        const val OPEN_ID_FAILED = 17006

        /**
         * 获取用户信息失败
         */
        const val USER_INFO_FAILED = 17007

        /**
         * 登陆参数异常
         */
        const val LOGIN_PARAMS_ERROR = 17008

        /**
         * token失效异常
         */
        const val TOKEN_EXPIRED_ERROR = 17009

        /**
         * 三方登陆异常
         */
        const val BIND_INNER_ERROR = 17010

        /**
         * 三方账户已绑定
         */
        const val BIND_EXIST_ERROR = 17011

        /**
         * 账单导入异常
         */
        const val BOOK_BILL_IMPORT_ERROR = 2001001

        /**
         * 账单同步异常
         */
        const val BOOK_BILL_SYNC_ERROR = 2001002

        /**
         * 用户不存在
         */
        const val BOOK_USER_NOT_EXIST_ERROR = 2002001

        /**
         * 用户已绑定三方禁止游客登陆
         */
        const val USER_THIRD_ALREADY_LOGIN = 2002002

        /**
         * 用户登录失效
         */
        const val BOOK_AUTHORIZE_ERROR = 2002003

        /**
         * 点击过快
         */
        const val LOCK_ERROR = -10

        /**
         * 任务不可用
         */
        const val TASK_NOT_AVAILABLE_ERROR = 17101

        /**
         * 用户任务为空
         */
        const val DAILY_TASK_NULL_ERROR = 17102

        /**
         * 任务奖励已经被领取
         */
        const val DAILY_TASK_ALREADY_RECEIVED_ERROR = 17103

        /**
         * 任务奖励已经过期
         */
        const val DAILY_TASK_MISS_ERROR = 17104

        /**
         * 签到任务类型异常
         */
        const val DAILY_TASK_AWARD_TYPE_ERROR = 17105

        /**
         * 每日签到任务，任务未完成
         */
        const val DAILY_TASK_NOT_FINISH_ERROR = 17106

        /**
         * 任务奖励类型索引异常
         */
        const val DAILY_TASK_INDEX_OVER_ERROR = 17107

        /**
         * 新用户礼包已经被领取
         */
        const val DAILY_TASK_NEW_USER_ALREADY_GET_ERROR = 17108

        /**
         * 用户物品不存在相关配置
         */
        const val USER_PACKAGE_ITEM_NOT_EXIST_ERROR = 17201

        /**
         * 缺少参数错误
         */
        const val PARAM_LACK_ERROR = -1

        /**
         * 用户物品使用异常
         */
        const val USER_PACKAGE_ITEM_USE_ERROR = 17301

        /**
         * 商品不存在
         */
        const val SHOPPING_NOT_EXIST = 17401

        /**
         * 商品库存不足
         */
        const val SHOPPING_STOCK_OVER = 17402

        /**
         * 达到个人限购数量
         */
        const val SHOPPING_PERSON_LIMIT = 17403

        /**
         * 用户货币不足
         */
        const val PERSON_COIN_NOT_ENOUGH = 17404

    }

    /**
     * 用户是否需要重新登陆
     */
    fun isNeedReLogin(): Boolean =
        code == TOKEN_EXPIRED_ERROR || code == BOOK_USER_NOT_EXIST_ERROR || code == USER_THIRD_ALREADY_LOGIN || code == BOOK_AUTHORIZE_ERROR

    /**
     * 用户已绑定三方，禁止游客登陆
     */
    fun isVisitorToSocial(): Boolean = code == USER_THIRD_ALREADY_LOGIN
}

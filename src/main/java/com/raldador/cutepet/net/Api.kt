/*
 * Declares the backend endpoints as Retrofit suspend functions, each answering with the HttpResult
 * wrapper whose type argument is the payload; Void and Any mean callers look only at the wrapper's
 * own fields. HttpMethods builds the proxies: its api uses the gateway base URL, and adServerApi
 * is a second proxy of this same interface on another base URL, so any method can be called
 * against either host. Request bodies arrive as ready-made RequestBody objects, so each caller
 * serializes its own payload.
 */
package com.raldador.cutepet.net

import com.raldador.cutepet.bean.Config
import com.raldador.cutepet.bean.FeedbackEntity
import com.raldador.cutepet.bean.HttpResult
import com.raldador.cutepet.bean.Location
import com.raldador.cutepet.bean.LoginInfo
import com.raldador.cutepet.bean.OpenListBean
import com.raldador.cutepet.bean.PayOrder
import com.raldador.cutepet.bean.UmData
import com.raldador.cutepet.bean.WidgetFriendEntity
import com.raldador.cutepet.bean.resp.FriendListResp
import com.raldador.cutepet.bean.resp.PageResp
import com.raldador.cutepet.bean.resp.PetHomeListResp
import com.raldador.cutepet.bean.resp.UploadHeadResp

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface Api {

    /**
     * 获取广告ID
     */
    @GET("product/v2/adId2/{packageName}")
    suspend fun getAdId(
        @Path("packageName") packageName: String,
        @Query("oaId") oaId: String?,
        @Query("imei") imei: String?,
        @Query("androidId") androidId: String?,
        @Query("ip") ip: String?,
        @Query("ua") ua: String?,
    ): HttpResult<String>

    /**
     * 上传头像
     */
    @Multipart
    @POST("cat-gather/user/head/upload")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part,
        @Part fileName: MultipartBody.Part
    ): HttpResult<UploadHeadResp>


    /**
     * 存储设备token
     */
    @POST("cat-gather/user/saveDeviceToken")
    suspend fun updateDeviceToken(
        @Body body: RequestBody,
    ): HttpResult<String>

    /**
     * 保存设置信息
     */
    @POST("cat-gather/user/closePush")
    suspend fun saveSetting(
        @Body body: RequestBody,
    ): HttpResult<String>

    /**
     * 保存小组件信息
     */
    @POST("cat-gather/user/save/components")
    suspend fun saveWidgetInfo(
        @Body body: RequestBody,
    ): HttpResult<String>

    /**
     * 保存用户信息
     */
    @POST("cat-gather/user/save")
    suspend fun userUpdate(
        @Body body: RequestBody,
    ): HttpResult<LoginInfo>


    /**
     * 退出登录
     */
    @GET("cat-gather/user/logout")
    suspend fun logout(): HttpResult<Void>

    /*************************************UM数据接口****************************************/
    /**
     * 获取UM数据
     */
    @POST("/cat-gather/um/tracking")
    suspend fun getUmData(): HttpResult<UmData>


    /**
     * 换绑
     */
    @POST("cat-gather/user/bind")
    suspend fun bind(@Body body: RequestBody): HttpResult<LoginInfo>

    /**
     * 获取好友列表
     */
    @POST("cat-gather/friends/list")
    suspend fun friendList(): HttpResult<FriendListResp>

    /**
     * 游戏邀请好友
     */
    @POST("cat-gather/invite/create")
    suspend fun inviteCreate(@Body body: RequestBody): HttpResult<String>

    /**
     * 游戏邀请成功
     */
    @POST("cat-gather/invite/house")
    suspend fun inviteHouse(@Body body: RequestBody): HttpResult<Void>

    /**
     * 完成任务
     */
    @POST("cat-gather/task/complete")
    suspend fun taskComplete(@Body body: RequestBody): HttpResult<Void>

    /**
     * 获取开启列表
     */
    @POST("/cat-gather/open/list")
    suspend fun openList(@Body body: RequestBody): HttpResult<OpenListBean>

    /**
     * 获取个人宠物列表
     */
    @POST("cat-gather/house/query")
    suspend fun petHomeList(@Body body: RequestBody): HttpResult<PetHomeListResp>

    /**
     * 上报完成游戏奖励信息
     */
    @POST("/cat-gather/games/bn/zj")
    suspend fun gameReward(@Body body: RequestBody): HttpResult<Any>

    /**
     * 支付去下单
     */
    @POST("cat-gather/order/create")
    suspend fun createOrder(@Body body: RequestBody): HttpResult<PayOrder>

    /**
     * 查询订单
     */
    @POST("cat-gather/order/query")
    suspend fun queryOrder(@Body body: RequestBody): HttpResult<Void>

    /**
     * 网络定位
     */
    @GET("ipregion/get")
    suspend fun networkLocation(): HttpResult<Location>

    /**
     * 获取流程配置
     */
    @POST("cat-gather-admin/product/v2/rule")
    suspend fun getConfig(@Body body: RequestBody): HttpResult<Config>

    /**
     * 登录
     */
    @POST("cat-gather/user/login/v2")
    suspend fun loginV2(@Body body: RequestBody): HttpResult<LoginInfo>

    /**
     * 获取用户信息
     */
    @POST("cat-gather/user/info")
    suspend fun userInfo(): HttpResult<LoginInfo>

    /**
     * 用户反馈
     *  did 设备ID
     */
    @POST("gs-user/did/user/feedback")
    suspend fun feedback(
        @Body body: RequestBody,
        @Header("did") did: String
    ): HttpResult<FeedbackEntity>


    /**
     * 小组件好友列表
     */
    @POST("cat-gather/moment/followFriends")
    suspend fun widgetFriendList(
        @Body body: RequestBody,
    ): HttpResult<PageResp<WidgetFriendEntity>>

}

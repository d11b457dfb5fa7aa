/*
 * Declares the account and settings HTTP endpoints as a Retrofit interface, which is turned into a
 * working client elsewhere. Each method maps to one relative path. Arguments go into the query
 * string or, for @FormUrlEncoded methods, into the form body. Every method returns an unexecuted
 * Call whose body type is the parsed response. The response shapes differ: refresh is wrapped in
 * NetResponse and setAvatar in NetModel, while the other methods parse straight into their own
 * model, a Boolean or Any.
 */
package com.lanlevia.youji.account.net

import com.lanlevia.youji.account.net.model.AppVersionBO
import com.lanlevia.youji.account.net.model.CodeGet
import com.lanlevia.youji.account.net.model.FeedBack
import com.lanlevia.youji.account.net.model.LoginInfo
import com.lanlevia.youji.account.net.model.NicknameBO
import com.lanlevia.youji.account.net.model.PasswordBO
import com.lanlevia.youji.business_common.http.NetResponse
import com.lanlevia.youji.business_common.net.model.NetModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountService {

    /**
     * Mixes encodings: the phone number goes in the URL query and the password in the form body.
     */
    @FormUrlEncoded
    @POST("account/1.0.0/login")
    fun login(@Query("phoneNum") phoneNum: String, @Field("password") password: String): Call<LoginInfo>

    @GET("account/code")
    fun getCode(@Query("phoneNum") phoneNum: String): Call<CodeGet>

    @FormUrlEncoded
    @POST("account/regist")
    fun regist(@Query("phoneNum") phoneNum: String, @Query("code") code: String, @Field("password") password: String): Call<LoginInfo>

    /**
     * Only this call and setAvatar name the user by id. The other set calls send just the new
     * value.
     */
    @GET("account/refresh")
    fun refresh(@Query("id") id: Long): Call<NetResponse<LoginInfo>>

    @GET("account/set/avatar")
    fun setAvatar(@Query("avatar") avatar: String, @Query("id") id: Long): Call<NetModel<String>>

    @GET("account/set/nickname")
    fun setNickname(@Query("nickname") nickname: String): Call<NicknameBO>

    @GET("account/set/sex")
    fun setSex(@Query("sex") sex: Int): Call<Boolean>

    /**
     * The parameter is named sex, but it is sent under the birth query key.
     */
    @GET("account/set/birth")
    fun setBirth(@Query("birth") sex: Long): Call<Boolean>

    @FormUrlEncoded
    @POST("account/set/password")
    fun setPassword(@Field("oldPassword") oldPassword: String, @Field("newPassword") newPassword: String): Call<PasswordBO>

    @POST("setting/feedback")
    fun reportOption(@Query("type") type: String, @Query("title") title: String, @Query("content") content: String): Call<Boolean>

    @POST("setting/getFeedback")
    fun getFeedBack(): Call<List<FeedBack>>

    @FormUrlEncoded
    @POST("account/1.0.0/oneKeyLogin")
    fun oneKeyLogin(@Field("token") token: String): Call<LoginInfo>

    @POST("common/checkVersion")
    fun checkVersion(@Query("version") version: String): Call<AppVersionBO>

    @POST("mobilelog/1.0.0/log")
    fun mobileLog(@Query("tag") tag: String, @Query("msg") msg: String): Call<Any>
}

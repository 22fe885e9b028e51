/*
 * Declares the keys of an activity-scoped shared-preferences store for the AndroidAnnotations
 * @SharedPref processor, which generates the MyPref_ class whose per-key accessors read and write
 * values. Each method's return type fixes the type stored under its key, and UserDevice keeps its
 * generated uuid here.
 */
package com.bradalor.birth.preferences

import org.androidannotations.annotations.sharedpreferences.SharedPref

@SharedPref(value = SharedPref.Scope.ACTIVITY)
interface MyPref {
    fun userGender(): Int

    fun isUserSelectGender(): Boolean

    fun isSelectUserBirthDate(): Boolean

    fun userBirthDate(): String

    fun userAge(): String

    fun UserSelectDeadAge(): Boolean

    fun userDeadAge(): Int

    fun uuid(): String

    fun splashInfo(): String

    fun getSplashCoverUrl(): String

    fun isBlock(): Boolean

    fun getAgreedProtocol(): Boolean

    //时间线轴的Unit时间
    fun startTime(): Int

    fun isDeathClockOpened(): Boolean
    //是否第一次添加照片
    fun firstAddPhoto(): Boolean

    //是否第一次进入河流
    fun firstEnterRiver(): Boolean

    //是否第一次添加心愿
    fun firstAddWish(): Boolean
    //是否第一次分享心愿
    fun firstShareWishToRiver(): Boolean

    fun openMiuiOrFlymeLockPermission():Boolean
    //私信通知栏
    fun hasUnReadMessage(): Boolean

    fun preUnreadMessageCount(): Int

    fun showBubble(): Boolean

    fun hasOpenDynamicWallpaper(): Boolean
}

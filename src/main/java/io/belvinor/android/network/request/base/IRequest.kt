package io.belvinor.android.network.request.base

import android.content.Context
import io.belvinor.android.network.domain.HttpMethod
import io.belvinor.android.network.progress.ProgressListener
import io.belvinor.android.network.response.Response
import io.reactivex.Observable
import io.reactivex.functions.Cancellable
import okhttp3.OkHttpClient
import okhttp3.RequestBody

/**
 * 请求接口
 *
 * @param[T] 预期数据类型
 * @param[R] 具体请求
 */
interface IRequest<T, R> : Cancellable {

  /**
   * 方法
   *
   * @return [HttpMethod]
   */
  fun method(): HttpMethod

  /**
   * 创建请求体
   *
   * @return [RequestBody]
   */
  fun createRequestBody(): RequestBody?

  /**
   * 创建请求
   *
   * @param[requestBody] 请求体
   *
   * @return [okhttp3.Request]
   */
  fun createRequest(requestBody: RequestBody?): okhttp3.Request

  //region Client

  /**
   * 自定义[OkHttpClient]
   *
   * @param[okHttpClient] [OkHttpClient]
   *
   * @return [R]具体请求
   */
  fun okClient(okHttpClient: OkHttpClient): R
  //endregion

  //region Headers

  /**
   * 添加请求头
   *
   * @param[key] key
   * @param[value] value
   *
   * @return [R]具体请求
   */
  fun header(
    key: String,
    value: String
  ): R

  /**
   * 添加请求头集
   *
   * @param[headers] 请求头集
   *
   * @return [R]具体请求
   */
  fun headers(headers: Map<String, String>): R
  //endregion

  //region Params

  /**
   * 添加参数
   *
   * @param[key] key
   * @param[value] value
   *
   * @return [R]具体请求
   */
  fun param(
    key: String,
    value: Any?
  ): R

  /**
   * 添加参数集
   *
   * @param[params] 参数集
   *
   * @return [R]具体请求
   */
  fun params(params: Map<String, Any?>): R
  //endregion

  //region Tag

  /**
   * 添加Tag
   *
   * @param[tag] tag
   *
   * @return [R]具体请求
   */
  fun tag(tag: Any): R
  //endregion

  //region Progress

  /**
   * 期望
   *
   * @param[context] [Context]
   * @param[progressKey] 进度Key
   * @param[progressListener] [ProgressListener]
   *
   * @return [R]具体请求
   */
  fun expect(
    context: Context,
    progressKey: Any,
    progressListener: ProgressListener
  ): R
  //endregion

  //region ReactiveX

  /**
   * 数据Obs
   *
   * @return [Observable]<[T]>
   */
  fun dataObs(): Observable<T>

  /**
   * 响应Obs
   *
   * @return [Observable]<[Response]<[T]>>
   */
  fun obs(): Observable<Response<T>>
  //endregion

  //region IO

  /**
   * 同步执行
   *
   * @return 响应数据实体
   */
  fun exec(): Response<T>

  /**
   * 异步执行
   */
  fun execAsync()
  //endregion
}

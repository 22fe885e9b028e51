package app.widget.word

import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.push.core.JsonParser
import app.widget4.AppSettings
import io.belvinor.android.box.data.WordResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * 词语 Widget 数据更新任务
 *
 * execute() 返回 true  → 数据已写入
 * execute() 返回 false → 请求失败或响应为空
 */
object WordWidgetUpdateTask {
    // 返回值语义：true = 数据已写入，false = 请求失败
    suspend fun execute(): Boolean {
        // runCatching 包裹网络请求，网络异常/解析异常全部归为 false
        val result = runCatching {
            val request = ApiClient.getRequestOf("/v1/widgets/word/get", WordResponse::class).asFlow()
            PermissionDialogHelper.awaitResponse(request, 1) as WordResponse?
        }
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        val wordResponse = result.getOrNull() ?: return false // 请求失败或响应为 null 视为失败
        // 将词语条目序列化为 JSON 持久化（存 entry 字段而非整个 WordResponse）
        val entryJson = JsonParser.toJson(wordResponse.entry)
        // Only reached on a non-null response; failures keep the previously saved data.
        AppSettings.putSetting("key_widget_word_data", entryJson)
        return true // 写入成功
    }
}

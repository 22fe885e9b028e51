package app.hitokoto

import io.belvinor.android.box.data.HitokotoData

/**
 * Classical poems bundled with the app; the hitokoto widgets show one of them when the sentence
 * request fails.
 */
object HitokotoDefaults {

    val sentences: List<HitokotoData> = listOf(
        HitokotoData(
            title = "静夜思",
            author = "李白",
            dynasty = "唐",
            content = "床前明月光，疑是地上霜。举头望明月，低头思故乡。",
            quotes = "举头望明月，低头思故乡。"
        ),
        HitokotoData(
            title = "登鹳雀楼",
            author = "王之涣",
            dynasty = "唐",
            content = "白日依山尽，黄河入海流。欲穷千里目，更上一层楼。",
            quotes = "欲穷千里目，更上一层楼。"
        ),
        HitokotoData(
            title = "春晓",
            author = "孟浩然",
            dynasty = "唐",
            content = "春眠不觉晓，处处闻啼鸟。夜来风雨声，花落知多少。",
            quotes = "夜来风雨声，花落知多少。"
        ),
        HitokotoData(
            title = "相思",
            author = "王维",
            dynasty = "唐",
            content = "红豆生南国，春来发几枝。愿君多采撷，此物最相思。",
            quotes = "愿君多采撷，此物最相思。"
        ),
        HitokotoData(
            title = "游子吟",
            author = "孟郊",
            dynasty = "唐",
            content = "慈母手中线，游子身上衣。临行密密缝，意恐迟迟归。谁言寸草心，报得三春晖。",
            quotes = "谁言寸草心，报得三春晖。"
        ),
    )
}

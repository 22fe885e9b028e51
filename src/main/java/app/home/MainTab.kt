package app.home

// ====================== MODELS ======================

data class MainTab(
    val title: String,
    val tag: String
)

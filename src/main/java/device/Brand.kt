package device

enum class Brand {
    Xiaomi,
    Huawei,
    Meizu,
    Oppo,
    Qiku,
    Default
}

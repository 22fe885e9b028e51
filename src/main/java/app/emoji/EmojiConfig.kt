package app.emoji

import androidx.emoji2.text.EmojiCompat

/** The EmojiCompat configuration whose emoji font comes from [loader] (the downloaded font file). */
class EmojiConfig(loader: EmojiCompat.MetadataRepoLoader) : EmojiCompat.Config(loader)

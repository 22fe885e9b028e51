package app.sharemusic

import androidx.lifecycle.ViewModelProvider

/** The share-music page's view-model factory (ShareMusicFlowActivity's `viewModels { }`). */
typealias BoxInputRecomposer = ViewModelProvider.NewInstanceFactory

package app.video

/** TrimOnSubscribe's name for the crop box VideoConfig calls ModalSheetHolder. */
typealias RectBounds = ModalSheetHolder

package app.lyric.model

import app.util4.FileSnapshot
import app.util4.MultiTypeWrapper

/** Parsed LRC lines: the MultiTypeWrapper a MultiCallback lyric parser fills (line index to [LyricLine]). */
typealias Lyrics = MultiTypeWrapper

/** One parsed LRC line: its text (path) and start time in ms (timestamp). */
typealias LyricLine = FileSnapshot

package video.export.program

/** The export's name for the external-texture program SurfaceRenderer holds (texture.TextureConfig). */
typealias TextureProgram = texture.TextureConfig

package codec

/**
 * The decoder role BaseHelper.createDecoder declares; no member of it is called anywhere.
 */
interface Decoder

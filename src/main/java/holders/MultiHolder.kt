package holders

/**
 * The options of one transcode, by slot: [first] the data sink, [second] the validator,
 * [third] the listener, [fourth] the listener's Handler, [fifth] the data sources, [sixth] the
 * video strategy.
 */
class MultiHolder {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var fifth: Any? = null

    @JvmField
    var sixth: Any? = null
}

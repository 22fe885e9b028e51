/*
 * A final class with no fields or methods; only its default constructor exists.
 */
package app.widget.music;

public final class MusicStateHolder {}

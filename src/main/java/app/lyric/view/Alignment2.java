/*
 * Declares three alignment constants, LEFT, CENTER and RIGHT, in that ordinal order.
 */
package app.lyric.view;

public enum Alignment2 {
	 LEFT,
 	CENTER,
 	RIGHT;
}

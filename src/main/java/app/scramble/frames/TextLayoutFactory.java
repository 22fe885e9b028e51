/*
 * Single-method contract building a Pair from a string, text, int and list.
 */
package app.scramble.frames;

import java.util.List;

import kotlin.Pair;

public interface TextLayoutFactory {
    Pair create(String str, CharSequence charSequence, int i, List<?> list);
}

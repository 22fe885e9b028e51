package app.scramble.frames;

import java.util.List;

import app.pair.Pair2;

public interface TextLayoutFactory {
    Pair2 create(String str, CharSequence charSequence, int i, List list);
}

package com.yy.game.bean;

import com.yy.game.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The game emojis' drawables; an EmojiBean's id is its index here.
 */
public class GameEmojis {
    /**
     * The index is the emoji id: inserting or reordering drawables changes what an existing id
     * shows.
     */
    public static final List<Integer> DRAWABLES = Collections.unmodifiableList(Arrays.asList(
            R.drawable.game_emoji_0, R.drawable.game_emoji_1, R.drawable.game_emoji_2, R.drawable.game_emoji_3));
}

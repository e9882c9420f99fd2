/*
 * Declares the downloadable resources of the "game" module as static DResource constants, and
 * registers one instance of the class with DRSet.INSTANCE when the class is first initialized.
 * getAllRes lazily builds one list of every constant, sorted ascending by getPriority, and caches
 * it in a volatile field guarded by a lock. moduleId returns the same module string that every
 * constant carries as its first argument. Java runs the static field initializers in textual order
 * before the static block, so all constants are assigned before registration happens. Adding a
 * resource means declaring a constant and also naming it in the list built inside getAllRes.
 */
package com.yy.game;

import com.yy.hiyo.dyres.inner.DRSet;
import com.yy.hiyo.dyres.inner.DResource;
import com.yy.hiyo.dyres.inner.IDR;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The class is final and its constructor is private, so the only instance that can exist is the
 * one created in the static block. moduleId is marked as an IDR override, and getAllRes supplies
 * the resource list for that same instance.
 */
public final class GameResources implements IDR {
    /**
     * Guards the one-time construction of cachedResources in getAllRes. It is a private object, so
     * no outside code can hold this monitor and stall that construction.
     */
    private static final Object LOCK = new Object();

    /**
     * Each constant is created once during class initialization and shared by every caller. Its
     * first argument "game" matches moduleId. The constant must also be listed in getAllRes, or it
     * is left out of the returned list.
     */
    public static final DResource AR_BACKGROUND_ZIP = new DResource("game", "ar_background.zip", "22eaf3746e4f3a07eea704a40b808ec3", "https://cdn1.example/ctest/22eaf3746e4f3a07eea704a40b808ec3/ar_background.zip", 1, 0L);
    public static final DResource AR_BG_JPG = new DResource("game", "ar_bg.jpg", "26143deffdf5bd432c44afd0c75283d3", "https://cdn1.example/ctest/26143deffdf5bd432c44afd0c75283d3/ar_bg.jpg", 0, 0L);
    public static final DResource AR_BG_YELLOW_JPG = new DResource("game", "ar_bg_yellow.jpg", "4ae980caa4d77647354e97a1ae6c7adb", "https://cdn1.example/ctest/4ae980caa4d77647354e97a1ae6c7adb/ar_bg_yellow.jpg", 0, 0L);
    public static final DResource AR_GAME_LOADING_SVGA = new DResource("game", "ar_game_loading.svga", "5623876040d8e77da9df527714d648aa", "https://cdn2.example/ctest/5623876040d8e77da9df527714d648aa/ar_game_loading.svga", 0, 0L);
    public static final DResource AR_SLOGAN_ZIP = new DResource("game", "ar_slogan.zip", "d7fe3da644bfc57b85d2f84cdec43ed9", "https://cdn1.example/ctest/d7fe3da644bfc57b85d2f84cdec43ed9/ar_slogan.zip", 0, 0L);
    public static final DResource AR_SLOGAN_DOU_ZIP = new DResource("game", "ar_slogan_dou.zip", "d98f71534284d13fd6bc05be6e670331", "https://cdn1.example/ctest/d98f71534284d13fd6bc05be6e670331/ar_slogan_dou.zip", 0, 0L);
    public static final DResource BG_COINS_MATCH_PNG = new DResource("game", "bg_coins_match.png", "00596f7427f0f4f85a3b6180159fba61", "https://cdn2.example/ctest/00596f7427f0f4f85a3b6180159fba61/bg_coins_match.png", 0, 0L);
    public static final DResource CLOUD_BG_PNG = new DResource("game", "cloud_bg.png", "a8eda57ba2d89295cfbba805660df26b", "https://cdn2.example/ctest/a8eda57ba2d89295cfbba805660df26b/cloud_bg.png", 1, 0L);
    public static final DResource COMMON_GAME_LOADING_BG_PNG = new DResource("game", "common_game_loading_bg.png", "d6bbe41d7e9ee8d8481de467f8921758", "https://cdn2.example/ctest/d6bbe41d7e9ee8d8481de467f8921758/common_game_loading_bg.png", 1, 0L);
    public static final DResource GAME_DRAW_SVGA = new DResource("game", "game_draw.svga", "f44c0ccf8b9d9649ae744d1035e2903b", "https://cdn2.example/ctest/f44c0ccf8b9d9649ae744d1035e2903b/game_draw.svga", 0, 0L);
    public static final DResource GAME_DRAW_LAND_SVGA = new DResource("game", "game_draw_land.svga", "7a51c8ca0af545af590d7f279afcfcde", "https://cdn2.example/ctest/7a51c8ca0af545af590d7f279afcfcde/game_draw_land.svga", 0, 0L);
    public static final DResource GAME_ENTRANCE_SVGA = new DResource("game", "game_entrance.svga", "26a756bd29ba3a56d4b01309cbef6511", "https://cdn2.example/ctest/26a756bd29ba3a56d4b01309cbef6511/game_entrance.svga", 0, 0L);
    /**
     * 游戏退出推荐聚合
     */
    public static final DResource GAME_EXIT_RECOMMEND_SVGA = new DResource("game", "game_exit_recommend.svga", "fa1ea31aa2fd89fe03c003ba4454270e", "https://cdn2.example/ctest/fa1ea31aa2fd89fe03c003ba4454270e/game_exit_recommend.svga", 0, 0L);
    public static final DResource GAME_FAIL_SVGA = new DResource("game", "game_fail.svga", "3b27496ebff6a9599d1b25bcad1c3aeb", "https://cdn2.example/ctest/3b27496ebff6a9599d1b25bcad1c3aeb/game_fail.svga", 1, 0L);
    public static final DResource GAME_FAIL_LAND_SVGA = new DResource("game", "game_fail_land.svga", "53f849b18dd83089d49dd1a9fabd7e36", "https://cdn2.example/ctest/53f849b18dd83089d49dd1a9fabd7e36/game_fail_land.svga", 1, 0L);
    public static final DResource GAME_FIRST_LOSE_SVGA = new DResource("game", "game_first_lose.svga", "0ed7d3e32299fab679e9fdd246a1b102", "https://cdn2.example/ctest/0ed7d3e32299fab679e9fdd246a1b102/game_first_lose.svga", 0, 0L);
    public static final DResource GAME_FIRST_WIN_SVGA = new DResource("game", "game_first_win.svga", "9cb85747e734ed0814dc37dc601ec6a1", "https://cdn2.example/ctest/9cb85747e734ed0814dc37dc601ec6a1/game_first_win.svga", 0, 0L);
    public static final DResource GAME_LIKE_SUCCESS_SVGA = new DResource("game", "game_like_success.svga", "ed8834bd329df39016ae19f1d8856256", "https://cdn2.example/ctest/ed8834bd329df39016ae19f1d8856256/game_like_success.svga", 0, 0L);
    public static final DResource GAME_LOADING_SVGA = new DResource("game", "game_loading.svga", "5936caa73ad962c5a30665a1ae9f972c", "https://cdn2.example/ctest/5936caa73ad962c5a30665a1ae9f972c/game_loading.svga", 1, 0L);
    public static final DResource GAME_QUEUE_LOADING_SVGA = new DResource("game", "game_queue_loading.svga", "6950bcd5941c60fcf3e5fdfc3ee8e295", "https://cdn2.example/ctest/6950bcd5941c60fcf3e5fdfc3ee8e295/game_queue_loading.svga", 0, 0L);
    public static final DResource GAME_RESULT_AVATAR_PNG = new DResource("game", "game_result_avatar.png", "ba7bbcd1553ddc2812989dc2b585731e", "https://cdn2.example/ctest/ba7bbcd1553ddc2812989dc2b585731e/game_result_avatar.png", 0, 0L);
    public static final DResource GAME_RESULT_COINS_SVGA = new DResource("game", "game_result_coins.svga", "8877341e49f6ac14cadf09b48aebed44", "https://cdn2.example/ctest/8877341e49f6ac14cadf09b48aebed44/game_result_coins.svga", 0, 0L);
    public static final DResource GAME_RESULT_ICON_PALM_SVGA = new DResource("game", "game_result_icon_palm.svga", "3bc4fc4ba6e4085fbd112f566306e556", "https://cdn2.example/ctest/3bc4fc4ba6e4085fbd112f566306e556/game_result_icon_palm.svga", 0, 0L);
    /**
     * 游戏结果页满屏点赞引导
     */
    public static final DResource GAME_RESULT_LIKE_FULL_SCREEN_SVGA = new DResource("game", "game_result_like_full_screen.svga", "bbd14c62127c6667e9d1fc86ea7a58b4", "https://cdn2.example/ctest/bbd14c62127c6667e9d1fc86ea7a58b4/game_result_like_full_screen.svga", 0, 0L);
    /**
     * 游戏结果页点赞引导
     */
    public static final DResource GAME_RESULT_LIKE_GUIDE_SVGA = new DResource("game", "game_result_like_guide.svga", "b19b622de2365b3b3980501a59f0963e", "https://cdn1.example/ctest/b19b622de2365b3b3980501a59f0963e/game_result_like_guide.svga", 0, 0L);
    public static final DResource GAME_RESULT_LIKE_GUIDE_NEW_SVGA = new DResource("game", "game_result_like_guide_new.svga", "cb821c783cdf6a0e3d08bfe06ffdfeef", "https://cdn1.example/ctest/cb821c783cdf6a0e3d08bfe06ffdfeef/game_result_like_guide_new.svga", 0, 0L);
    public static final DResource GAME_RESULT_LIKE_PRESS_NEW_SVGA = new DResource("game", "game_result_like_press_new.svga", "0e1c6f7929d0832b073871cf2207fe29", "https://cdn1.example/ctest/0e1c6f7929d0832b073871cf2207fe29/game_result_like_press_new.svga", 0, 0L);
    public static final DResource GAME_RESULT_LIKE_PRESSED_SVGA = new DResource("game", "game_result_like_pressed.svga", "edabe14644d5b495d7048d00aee04a05", "https://cdn1.example/ctest/edabe14644d5b495d7048d00aee04a05/game_result_like_pressed.svga", 0, 0L);
    public static final DResource GAME_RESULT_RANK_ITEM_SVGA = new DResource("game", "game_result_rank_item.svga", "76bc14555f3717750ec7a19f00cf659c", "https://cdn2.example/ctest/76bc14555f3717750ec7a19f00cf659c/game_result_rank_item.svga", 0, 0L);
    public static final DResource GAME_RESULT_WIN_COINS_SVGA = new DResource("game", "game_result_win_coins.svga", "cb8f2ea4a99cd1b640326e8e38fc3d59", "https://cdn2.example/ctest/cb8f2ea4a99cd1b640326e8e38fc3d59/game_result_win_coins.svga", 0, 0L);
    public static final DResource GAME_SECOND_LOSE_SVGA = new DResource("game", "game_second_lose.svga", "3688c6271fbbf3cb94f9895c8c425de8", "https://cdn2.example/ctest/3688c6271fbbf3cb94f9895c8c425de8/game_second_lose.svga", 0, 0L);
    public static final DResource GAME_SECOND_WIN_SVGA = new DResource("game", "game_second_win.svga", "89513ab301a3aca4d01e626a908fd178", "https://cdn2.example/ctest/89513ab301a3aca4d01e626a908fd178/game_second_win.svga", 0, 0L);
    public static final DResource GAME_SUCCESS_SVGA = new DResource("game", "game_success.svga", "22f96e70938be6e6c68d676843d9a705", "https://cdn2.example/ctest/22f96e70938be6e6c68d676843d9a705/game_success.svga", 1, 0L);
    public static final DResource GAME_SUCCESS_LAND_SVGA = new DResource("game", "game_success_land.svga", "761b8fd368e5304b4984aad6ab24cced", "https://cdn2.example/ctest/761b8fd368e5304b4984aad6ab24cced/game_success_land.svga", 1, 0L);
    public static final DResource GAME_THIRD_LOSE_SVGA = new DResource("game", "game_third_lose.svga", "cc5ca445c8d42e267182144a671a637b", "https://cdn2.example/ctest/cc5ca445c8d42e267182144a671a637b/game_third_lose.svga", 0, 0L);
    public static final DResource GAME_THIRD_WIN_SVGA = new DResource("game", "game_third_win.svga", "5299aa193b3ecd4ac8c581b845c07e7d", "https://cdn2.example/ctest/5299aa193b3ecd4ac8c581b845c07e7d/game_third_win.svga", 0, 0L);
    public static final DResource MATCH_GUIDE_SVGA = new DResource("game", "match_guide.svga", "c286496df08fe04def62248b03db4fad", "https://cdn2.example/ctest/c286496df08fe04def62248b03db4fad/match_guide.svga", 0, 0L);
    public static final DResource MATCH_TIPS_SVGA = new DResource("game", "match_tips.svga", "5d89858bdc2ab9196220c8a20c893058", "https://cdn2.example/ctest/5d89858bdc2ab9196220c8a20c893058/match_tips.svga", 0, 0L);
    public static final DResource NEW_TAG_GAME_ROW_SVGA = new DResource("game", "new_tag_game_row.svga", "718dbed628bb5187c4cdc2009de4d0dc", "https://cdn2.example/ctest/718dbed628bb5187c4cdc2009de4d0dc/new_tag_game_row.svga", 0, 0L);
    public static final DResource RECOMMEND_GAME_EXIT_APERTURE_SVGA = new DResource("game", "recommend_game_exit_aperture.svga", "5b33323214522b37e94064e3b4ddf543", "https://cdn1.example/ctest/5b33323214522b37e94064e3b4ddf543/recommend_game_exit_aperture.svga", 1, 0L);
    public static final DResource RECOMMEND_GAME_FLOAT_APERTURE_SVGA = new DResource("game", "recommend_game_float_aperture.svga", "e047fe8d52048ce57de3721f53da71ed", "https://cdn1.example/ctest/e047fe8d52048ce57de3721f53da71ed/recommend_game_float_aperture.svga", 1, 0L);
    public static final DResource ROOM_GAME_LOADING_SVGA = new DResource("game", "room_game_loading.svga", "147b04072339a864eccb327d435b9b61", "https://cdn2.example/ctest/147b04072339a864eccb327d435b9b61/room_game_loading.svga", 0, 0L);
    /**
     * 单游戏刷新记录
     */
    public static final DResource SINGLE_GAME_RESULT_NEW_RECORD_SVGA = new DResource("game", "single_game_result_new_record.svga", "ac4448b6e4456238217edc3fea0d1b0d", "https://cdn2.example/ctest/ac4448b6e4456238217edc3fea0d1b0d/single_game_result_new_record.svga", 0, 0L);
    /**
     * 推荐聚合悬浮窗背景
     */
    public static final DResource SV_RECOM_GAME_FLOAT_SVGA = new DResource("game", "sv_recom_game_float.svga", "c393575da78961f70c83415785fc98d9", "https://cdn1.example/ctest/c393575da78961f70c83415785fc98d9/sv_recom_game_float.svga", 1, 0L);
    /**
     * 推荐聚合悬浮窗呼吸效果动画
     */
    public static final DResource SV_RECOM_GAME_FLOAT_WAVE_SVGA = new DResource("game", "sv_recom_game_float_wave.svga", "b523efc22702293e0e22a13e41846393", "https://cdn1.example/ctest/b523efc22702293e0e22a13e41846393/sv_recom_game_float_wave.svga", 1, 0L);

    /**
     * Null until the first getAllRes call finishes, then holds the sorted read-only list and is
     * never reset. It is volatile so that a thread reading a non-null reference without taking
     * LOCK also sees the fully built and sorted list that was published through it.
     */
    private static volatile List<DResource> cachedResources;

    static {
        // Runs once, when the class is first initialized. By then all the static constants above
        // have been assigned, because Java runs static initializers in textual order. Moving this
        // block above the constants would let init see null fields if it reads them, for example
        // through getAllRes.
        DRSet.INSTANCE.init(new GameResources());
    }

    /**
     * Private so that instances come only from the static block. The instance holds no state of
     * its own, since the cache and the lock are both static.
     */
    private GameResources() {}

    /**
     * Double-checked lazy initialization. The first caller builds, sorts and publishes the list
     * under LOCK, and every later call returns that same list object without locking. The result
     * is read-only: add, remove or set on it throws UnsupportedOperationException.
     */
    public final List<DResource> getAllRes() {
        // Fast path once the cache has been published: no lock is taken, and the volatile read
        // returns the finished list.
        if (cachedResources != null)
            return cachedResources;
        // Only callers that arrive before the first build completes wait here. Later callers take
        // the fast path above.
        synchronized (LOCK) {
            // Checked again inside the lock because another thread may have built the list while
            // this one waited. Without this check, the list would be rebuilt and the published
            // reference replaced by a second, equal list.
            if (cachedResources != null)
                return cachedResources;
            // Arrays.asList gives a fixed-size list backed by the newly created varargs array,
            // which still allows the in-place element swaps that Collections.sort performs. It
            // names every constant declared above exactly once, in declaration order.
            List<DResource> list = Arrays.asList(
                    AR_BACKGROUND_ZIP,
                    AR_BG_JPG,
                    AR_BG_YELLOW_JPG,
                    AR_GAME_LOADING_SVGA,
                    AR_SLOGAN_ZIP,
                    AR_SLOGAN_DOU_ZIP,
                    BG_COINS_MATCH_PNG,
                    CLOUD_BG_PNG,
                    COMMON_GAME_LOADING_BG_PNG,
                    GAME_DRAW_SVGA,
                    GAME_DRAW_LAND_SVGA,
                    GAME_ENTRANCE_SVGA,
                    GAME_EXIT_RECOMMEND_SVGA,
                    GAME_FAIL_SVGA,
                    GAME_FAIL_LAND_SVGA,
                    GAME_FIRST_LOSE_SVGA,
                    GAME_FIRST_WIN_SVGA,
                    GAME_LIKE_SUCCESS_SVGA,
                    GAME_LOADING_SVGA,
                    GAME_QUEUE_LOADING_SVGA,
                    GAME_RESULT_AVATAR_PNG,
                    GAME_RESULT_COINS_SVGA,
                    GAME_RESULT_ICON_PALM_SVGA,
                    GAME_RESULT_LIKE_FULL_SCREEN_SVGA,
                    GAME_RESULT_LIKE_GUIDE_SVGA,
                    GAME_RESULT_LIKE_GUIDE_NEW_SVGA,
                    GAME_RESULT_LIKE_PRESS_NEW_SVGA,
                    GAME_RESULT_LIKE_PRESSED_SVGA,
                    GAME_RESULT_RANK_ITEM_SVGA,
                    GAME_RESULT_WIN_COINS_SVGA,
                    GAME_SECOND_LOSE_SVGA,
                    GAME_SECOND_WIN_SVGA,
                    GAME_SUCCESS_SVGA,
                    GAME_SUCCESS_LAND_SVGA,
                    GAME_THIRD_LOSE_SVGA,
                    GAME_THIRD_WIN_SVGA,
                    MATCH_GUIDE_SVGA,
                    MATCH_TIPS_SVGA,
                    NEW_TAG_GAME_ROW_SVGA,
                    RECOMMEND_GAME_EXIT_APERTURE_SVGA,
                    RECOMMEND_GAME_FLOAT_APERTURE_SVGA,
                    ROOM_GAME_LOADING_SVGA,
                    SINGLE_GAME_RESULT_NEW_RECORD_SVGA,
                    SV_RECOM_GAME_FLOAT_SVGA,
                    SV_RECOM_GAME_FLOAT_WAVE_SVGA
            );
            // Ascending by priority
            Collections.sort(list, new Comparator<DResource>() {
                @Override
                public int compare(DResource r1, DResource r2) {
                    // Three-way comparison by getPriority done with relational operators rather
                    // than subtraction, so large values cannot overflow the result. For priorities
                    // 2 and 5 it returns -1 and the first resource is placed earlier; for 5 and 2
                    // it returns 1; for equal values it returns 0. Collections.sort is stable, so
                    // resources with equal priority keep their declaration order from the list
                    // above.
                    return r1.getPriority() < r2.getPriority() ? -1 : (r1.getPriority() == r2.getPriority() ? 0 : 1);
                }
            });

            // Wrapped before being stored so that callers cannot reorder or replace entries in the
            // shared list. Assigning the volatile field is the last step of construction, so other
            // threads only ever see a list that is already sorted.
            cachedResources = Collections.unmodifiableList(list);
            return cachedResources;
        }
    }

    @Override
    public final String moduleId() {
        // Matches the first argument passed to every DResource constant in this class, so this
        // string and those constants should be changed together.
        return "game";
    }
}

/*
 * Static helpers that each build one Hiido event with a fixed event id and send it through
 * HiidoStatis. Several events share an id and differ only in their keys: load, load_success and
 * load_fail all use one id. Durations are the milliseconds between the caller's startTime and the
 * current clock, sent as decimal strings. The game-start, game-time-with-token and game-finish
 * events also attach an algorithm token read from IGameInfoService.
 */
package com.yy.game.gamemodule.simplegame;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

public final class SimpleGameReport {
    public static void reportLoadFail(String gid) {
        HiidoStatis.reportEvent(
                HiidoEvent.obtain()
                        .eventId("20023773")
                        .put("function_id", "load_fail")
                        .put("gid", gid)
        );
    }

    public static void reportLoadSuccess(String gid) {
        HiidoStatis.reportEvent(
                HiidoEvent.obtain()
                        .eventId("20023773")
                        .put("function_id", "load_success")
                        .put("gid", gid)
        );
    }

    /**
     * act_uid and roomid are always sent as the string "0" here.
     */
    public static void  reportShow(String gid) {
        HiidoStatis.reportEvent(
                HiidoEvent.obtain()
                        .eventId("20023777")
                        .put("function_id", "show")
                        .put("act_uid", "0")
                        .put("roomid", "0")
                        .put("gid", gid)
        );
    }

    /**
     * The int type is sent as its decimal string; for example, 3 becomes "3".
     */
    public static void reportLoad(String gid,int type) {
        HiidoStatis.reportEvent(
                HiidoEvent.obtain()
                        .eventId("20023773")
                        .put("function_id", "load")
                        .put("gid", gid)
                        .put("game_type", String.valueOf(type))
        );
    }

    /**
     * Unlike the other events that share this id, this one carries is_exit "1" and no function_id.
     */
    public static void reportExit(String gid,int type){
        HiidoStatis.reportEvent(
                HiidoEvent.obtain()
                        .eventId("20023773")
                        .put("is_exit", "1")
                        .put("game_type", String.valueOf(type))
                        .put("gid", gid)
        );
    }

    public static void reportGameTime(String gid,long startTime) {
        // Example: a startTime 45000 ms before now gives game_time "45000". A startTime later than
        // now gives a negative value, since the difference is sent as is.
        long gameTime = System.currentTimeMillis() - startTime;
        String exit_time = String.valueOf(gameTime);
        HiidoStatis.reportEvent(
                HiidoEvent.obtain()
                        .eventId("20025735")
                        .put("gid", gid)
                        .put("game_time", exit_time)
        );
    }

    /**
     * When getServiceManager returns null, the token key gets a null value; otherwise the
     * url-encoded algorithm token is fetched from IGameInfoService at call time.
     */
    public static void reportGameStart(String gid,String roomId) {
        HiidoStatis.reportEvent(
                HiidoEvent.obtain()
                        .eventId("20024337")
                        .put("function_id", "game_start")
                        .put("gid", gid)
                        .put("room_id", roomId)
                        .put("token",ServiceManagerProxy.getServiceManager() == null ? null : ServiceManagerProxy.getServiceManager().getService(IGameInfoService.class).getAlgorithmTokenUrlencode())
        );
    }

    public static void reportGameTimeWithToken(String gid,long startTime) {
        // Math.abs keeps the reported time non-negative, so a startTime 2000 ms in the future is
        // reported as "2000", the same as one 2000 ms in the past.
        long exit_time = Math.abs(System.currentTimeMillis() - startTime);
        HiidoStatis.reportEvent(
                HiidoEvent.obtain()
                        .eventId("20024337")
                        .put("gid", gid)
                        .put("game_time", String.valueOf(exit_time))
                        .put("token",ServiceManagerProxy.getServiceManager() == null ? null : ServiceManagerProxy.getServiceManager().getService(IGameInfoService.class).getAlgorithmTokenUrlencode())
        );
    }

    public static void reportGameFinish(String gid,String token,String room_id,long startTime) {
        // Same signed millisecond difference as reportGameTime. page_id is fixed at "2", and the
        // token comes from the service, as in reportGameStart.
        long gameTime = System.currentTimeMillis() - startTime;
        String exit_time = String.valueOf(gameTime);
        HiidoStatis.reportEvent(
                HiidoEvent.obtain()
                        .eventId("20024337")
                        .put("room_id", room_id)
                        .put("game_time", exit_time)
                        .put("function_id", "game_finish")
                        .put("gid", gid)
                        .put("page_id", "2")
                        .put("token",ServiceManagerProxy.getServiceManager() == null ? null : ServiceManagerProxy.getServiceManager().getService(IGameInfoService.class).getAlgorithmTokenUrlencode())
        );
    }

    /**
     * game_type is always the literal "2", whatever the game.
     */
    public static void reportGameTypeTwo(String gid) {
        HiidoStatis.reportEvent(
                HiidoEvent.obtain()
                        .eventId("20025783")
                        .put("gid", gid)
                        .put("game_type", "2")
        );
    }

    /**
     * Shares its event id and function_id with reportFinishGameNoTime; the two differ only in
     * whether game_time is included.
     */
    public static void reportFinishGame(String gid,long startTime) {
        String gameTime = String.valueOf(System.currentTimeMillis() - startTime);
        HiidoStatis.reportEvent(
                HiidoEvent.obtain()
                        .eventId("20024421")
                        .put("gid", gid)
                        .put("game_time", gameTime)
                        .put("function_id", "finish_game")
        );
    }

    /**
     * Meant for callers without a start time, so the event has no game_time key.
     */
    public static void reportFinishGameNoTime(String gid) {
        HiidoStatis.reportEvent(
                HiidoEvent.obtain()
                        .eventId("20024421")
                        .put("function_id", "finish_game")
                        .put("gid", gid)
        );
    }
}

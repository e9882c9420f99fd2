/*
 * Result payload handed to a web page after a game: a timestamp, a nonstr string, a sign string,
 * the raw result text, a parsed ResultBean and a GameResultExtBean. The nested ResultBean holds
 * the game, room and channel ids, the result type, and lists of user ids, winner ids and scores.
 * Every field is private and has a getter and setter, and the nested lists and objects are stored
 * and returned as the same references.
 */
package com.yy.game.bean;

import com.yy.base.utils.DontProguardClass;

import java.util.List;

/**
 * web显示的结果bean
 */
@DontProguardClass
public class GameResultWebBean {
    /**
     * timestamp : 15453827634523
     * nonstr : dfdbdc10a51f74d6ff036cb8ca68d5f2
     * sign : 9f258cab6c6dee6a65caffa0e7e35a6fa0349ece7f09b8598fdf6ada94726a1e
     * resultrawdata : 我是result->rawdata字符串
     * result : {"gameid":"19999","roomid":30131,"channelid":"xxx","resulttype":"xxx型结算","users":["uid1","uid2","uid3"],"winners":["uid1","uid2"]}
     * ext : {"xxx":"xxx","yyy":"yyy","zzz":"zzz"}
     */

    private long timestamp;
    private String nonstr;
    private String sign;
    private String resultrawdata;
    /**
     * result and resultrawdata are separate fields, and nothing in this class keeps them in step;
     * setting one leaves the other unchanged.
     */
    private ResultBean result;
    /**
     * Typed as GameResultExtBean, so only its reason and matchMode fields are available to hold
     * ext content.
     */
    private GameResultExtBean ext;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getNonstr() {
        return nonstr;
    }

    public void setNonstr(String nonstr) {
        this.nonstr = nonstr;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getResultrawdata() {
        return resultrawdata;
    }

    public void setResultrawdata(String resultrawdata) {
        this.resultrawdata = resultrawdata;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public GameResultExtBean getExt() {
        return ext;
    }

    public void setExt(GameResultExtBean ext) {
        this.ext = ext;
    }

    @DontProguardClass
    public static class ResultBean {
        /**
         * gameid : 19999
         * roomid : 30131
         * channelid : xxx
         * resulttype : xxx型结算
         * users : ["uid1","uid2","uid3"]
         * winners : ["uid1","uid2"]
         */

        private String gameid;
        private String roomid;
        private String channelid;
        private String resulttype;
        private List<String> users;
        private List<String> winners;
        /**
         * jifen holds the score list; it has no getJifen or setJifen and is reached only through
         * getScore and setScore.
         */
        private List<String> jifen;

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getChannelid() {
            return channelid;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        public String getResulttype() {
            return resulttype;
        }

        public void setResulttype(String resulttype) {
            this.resulttype = resulttype;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<String> getUsers() {
            return users;
        }

        public void setUsers(List<String> users) {
            this.users = users;
        }

        public List<String> getWinners() {
            return winners;
        }

        public void setWinners(List<String> winners) {
            this.winners = winners;
        }

        @Override
        public String toString() {
            // Leaves out jifen, so scores do not appear in this string.
            return "ResultBean{" +
                    "gameid='" + gameid + '\'' +
                    ", roomid='" + roomid + '\'' +
                    ", channelid='" + channelid + '\'' +
                    ", resulttype='" + resulttype + '\'' +
                    ", users=" + users +
                    ", winners=" + winners +
                    '}';
        }

        public List<String> getScore() {
            return jifen;
        }

        public void setScore(List<String> score) {
            this.jifen = score;
        }
    }
}

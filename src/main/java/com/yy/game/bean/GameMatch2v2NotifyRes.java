/*
 * Carries a 2v2 match notification: a game id, a tips string, the two teams as maps from a Long
 * key to UserInfoKS, and a PkGameResource. Instances come from the nested Builder, whose build()
 * hands its values to the private constructor, and public setters allow later edits. LinkedHashMap
 * keeps players in the order they were put in, so iterating either team map gives that insertion
 * order.
 */
package com.yy.game.bean;

import com.google.gson.annotations.SerializedName;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.utils.DontProguardClass;
import com.yy.hiyo.game.base.PkGameResource;

import java.util.LinkedHashMap;

@DontProguardClass
public class GameMatch2v2NotifyRes {

    /**
     * Gson maps the JSON key gameId onto mGameId; getGameId and setGameId are its Java-side
     * accessors.
     */
    @SerializedName("gameId")
    String mGameId;

    /**
     * 描述
     **/
    String matchTips;
    /**
     * 我方
     **/
    LinkedHashMap<Long, UserInfoKS> myTeamMap = new LinkedHashMap<>();
    /**
     * 敌方
     **/
    LinkedHashMap<Long, UserInfoKS> otherTeamMap = new LinkedHashMap<>();

    /**
     * 房间PK动画配置类
     **/
    PkGameResource resource;

    private GameMatch2v2NotifyRes(Builder builder) {
        setGameId(builder.gameId);
        setMatchTips(builder.matchTips);
        // The builder's maps are assigned directly, not copied, so later changes to a map passed
        // into the Builder show up in this object; if myTeamMap or otherTeamMap was never called
        // on the builder, the field ends up null and its empty-map initializer is overwritten.
        myTeamMap = builder.myTeamMap;
        otherTeamMap = builder.otherTeamMap;
        setResource(builder.resource);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getGameId() {
        return mGameId;
    }

    public void setGameId(String mGameId) {
        this.mGameId = mGameId;
    }

    public String getMatchTips() {
        return matchTips;
    }

    public void setMatchTips(String matchTips) {
        this.matchTips = matchTips;
    }


    public PkGameResource getResource() {
        return resource;
    }

    public void setResource(PkGameResource resource) {
        this.resource = resource;
    }

    public static final class Builder {
        private String gameId;
        private String matchTips;
        private LinkedHashMap<Long, UserInfoKS> myTeamMap;
        private LinkedHashMap<Long, UserInfoKS> otherTeamMap;
        private PkGameResource resource;

        private Builder() {
        }

        public Builder gameId(String val) {
            gameId = val;
            return this;
        }

        public Builder matchTips(String val) {
            matchTips = val;
            return this;
        }

        public Builder myTeamMap(LinkedHashMap<Long, UserInfoKS> val) {
            myTeamMap = val;
            return this;
        }

        public Builder otherTeamMap(LinkedHashMap<Long, UserInfoKS> val) {
            otherTeamMap = val;
            return this;
        }

        public Builder resource(PkGameResource val) {
            resource = val;
            return this;
        }

        public GameMatch2v2NotifyRes build() {
            return new GameMatch2v2NotifyRes(this);
        }
    }

    public LinkedHashMap<Long, UserInfoKS> getMyTeamMap() {
        return myTeamMap;
    }

    public void setMyTeamMap(LinkedHashMap<Long, UserInfoKS> myTeamMap) {
        this.myTeamMap = myTeamMap;
    }

    public LinkedHashMap<Long, UserInfoKS> getOtherTeamMap() {
        return otherTeamMap;
    }

    public void setOtherTeamMap(LinkedHashMap<Long, UserInfoKS> otherTeamMap) {
        this.otherTeamMap = otherTeamMap;
    }

    @Override
    public String toString() {
        // The maps print through LinkedHashMap's toString, which lists entries in insertion order
        // and uses UserInfoKS.toString for each value.
        return "GameMatch2v2NotifyRes{" +
                "mGameId='" + mGameId + '\'' +
                ", matchTips='" + matchTips + '\'' +
                ", myTeamMap=" + myTeamMap +
                ", otherTeamMap=" + otherTeamMap +
                ", resource=" + resource +
                '}';
    }
}

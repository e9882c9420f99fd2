// Stand-in for the host app's relation module: this user's relation to another uid.
package com.yy.hiyo.relation.base;

public class RelationInfo {
    public enum Relation {
        NONE(0), FOLLOW(1);

        private final int value;

        Relation(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final long uid;
    private Relation relation = Relation.NONE;

    public RelationInfo(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    public boolean isFollow() {
        return relation == Relation.FOLLOW;
    }

    public Relation getRelation() {
        return relation;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }
}

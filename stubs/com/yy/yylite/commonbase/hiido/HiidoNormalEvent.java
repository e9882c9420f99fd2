// Stand-in for the host app's analytics SDK (com.yy.yylite.commonbase.hiido): a grouped event with
// dimensions, values (each with how it combines) and extras.
package com.yy.yylite.commonbase.hiido;

import java.util.LinkedHashMap;
import java.util.Map;

public class HiidoNormalEvent {
    final String act;
    final String name;
    final String group;
    final Map<String, Object> fields = new LinkedHashMap<>();

    public HiidoNormalEvent(String act, String name, String group) {
        this.act = act;
        this.name = name;
        this.group = group;
    }

    public HiidoNormalEvent withDimens(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public HiidoNormalEvent withValue(String key, long value, CalActionDefine action) {
        fields.put(key, value + "(" + action + ")");
        return this;
    }

    public HiidoNormalEvent withValue(String key, int value, CalActionDefine action) {
        return withValue(key, (long) value, action);
    }

    public HiidoNormalEvent withDimens(Map<String, String> dimens) {
        fields.putAll(dimens);
        return this;
    }

    public HiidoNormalEvent withClientDimens(Map<String, String> dimens) {
        fields.putAll(dimens);
        return this;
    }

    public HiidoNormalEvent withExtra(Map<String, String> extras) {
        fields.putAll(extras);
        return this;
    }

    public HiidoNormalEvent withValue(String key, Number value, CalActionDefine action) {
        fields.put(key, value + "(" + action + ")");
        return this;
    }

    public HiidoNormalEvent withExtra(String key, String value) {
        fields.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return act + "/" + name + "/" + group + " " + fields;
    }
}

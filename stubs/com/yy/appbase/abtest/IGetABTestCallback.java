// Stand-in for the host app's A/B test module: the value of one experiment key, or an error.
package com.yy.appbase.abtest;

import org.json.JSONObject;

public interface IGetABTestCallback {
    void onCallback(JSONObject json, int error);
}

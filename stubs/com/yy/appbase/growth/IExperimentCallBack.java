// Stand-in for the host app's growth framework (com.yy.appbase.growth): what an experiment answers
// its caller through.
package com.yy.appbase.growth;

public interface IExperimentCallBack {
    void onNotify(Object data);
}

// Stand-in for the host app's growth framework (com.yy.appbase.growth): a message payload for an
// experiment, its data and the callback to answer through.
package com.yy.appbase.growth;

public class ExperimentParam {
    public final Object data;
    public final IExperimentCallBack callback;

    public ExperimentParam(Object data, IExperimentCallBack callback) {
        this.data = data;
        this.callback = callback;
    }
}

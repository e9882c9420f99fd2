// Stand-in for the host app's KVO modules (com.yy.appbase.kvomodule): a module with its data.
package com.yy.appbase.kvomodule;

import com.yy.base.event.kvo.KvoSource;

public interface IKvoModule {
    KvoSource getData();
}

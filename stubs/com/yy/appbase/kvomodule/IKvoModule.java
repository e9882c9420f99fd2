// Stand-in for the host app's KVO module type (com.yy.appbase.kvomodule): a module and its data.
package com.yy.appbase.kvomodule;

import com.yy.base.event.kvo.KvoSource;

public interface IKvoModule {
    KvoSource getData();
}

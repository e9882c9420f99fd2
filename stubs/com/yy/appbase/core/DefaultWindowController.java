// Stand-in for the host app's base library (com.yy.appbase.core): a controller that owns windows.
package com.yy.appbase.core;

import com.yy.framework.core.Environment;

public class DefaultWindowController extends DefaultController {

    public DefaultWindowController(Environment environment) {
        super(environment);
    }
}

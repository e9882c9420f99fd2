// Stand-in for the host app's dynamic-resource library (com.yy.hiyo.dyres): a module's set of
// remote resources, as GameResources declares them.
package com.yy.hiyo.dyres.inner;

import java.util.List;

public interface IDR {
    List<DResource> getAllRes();

    String moduleId();
}

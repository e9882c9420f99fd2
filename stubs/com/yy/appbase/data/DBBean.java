// Stand-in for the host app's database beans (com.yy.appbase.data): a row and the value it is
// looked up by.
package com.yy.appbase.data;

public interface DBBean {
    Object getIndex();
}

// Stand-in for the host app's HTTP helper (com.yy.appbase.http): the server's JSON envelope, a
// code (0 is success), a message and the data.
package com.yy.appbase.http;

public class BaseResponseBean<T> {
    public int code = -1;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}

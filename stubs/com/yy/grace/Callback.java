// Stand-in for the host app's HTTP client (com.yy.grace), over OkHttp 3.14: the answer to a call.
package com.yy.grace;

public interface Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}

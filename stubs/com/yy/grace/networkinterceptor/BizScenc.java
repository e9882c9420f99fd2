// Stand-in for the host app's HTTP client (com.yy.grace.networkinterceptor): the business a request
// belongs to.
package com.yy.grace.networkinterceptor;

public enum BizScenc {
    GAME_SERVICE
}

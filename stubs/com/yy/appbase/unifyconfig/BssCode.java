// Stand-in for the host app's unified config (com.yy.appbase.unifyconfig): the config sections.
package com.yy.appbase.unifyconfig;

public enum BssCode {
    GROWTH_BUSINESS
}

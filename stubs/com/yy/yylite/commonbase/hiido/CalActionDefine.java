// Stand-in for the host app's analytics SDK (com.yy.yylite.commonbase.hiido): how a grouped value
// is combined.
package com.yy.yylite.commonbase.hiido;

public enum CalActionDefine {
    SUM, MAX
}

// Stand-in for the host app's social platform library (com.yy.socialplatformbase.data): a post to
// the app's BBS, as a game sends it, marked with where it comes from.
package com.yy.socialplatformbase.data;

public class BBSShareData {
    public int sourceType;
}

// Stand-in for the channel server's protocol message (biz): the game plugin a channel runs; type
// 1 is the default (no game).
package biz;

public class PluginInfo {
    public int type;
    public String pid;
}

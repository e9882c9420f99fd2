// Stand-in for the host app's PK animation config (com.yy.hiyo.game.base); no members are read.
package com.yy.hiyo.game.base;

public class PkGameResource {
}

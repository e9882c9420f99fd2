// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, JitPack only): a parsed animation;
// the renderer is not rebuilt, so none is ever produced.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}

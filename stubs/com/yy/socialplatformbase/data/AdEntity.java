// Stand-in for the host app's ad SDK bridge: a loaded ad.
package com.yy.socialplatformbase.data;

public class AdEntity {
}

// Stand-in for the host app's base library (com.yy.base): marks a class that the shrinker keeps.
package com.yy.base.utils;

public @interface DontProguardClass {
}

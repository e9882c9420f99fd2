/*
 * Mutable holder of a single int open-scene value with a plain getter and setter.
 */
package com.yy.game.bean;

import com.yy.base.utils.DontProguardClass;

@DontProguardClass
public class OpenSceneBean {
    int openScene;

    public int getOpenScene() {
        return openScene;
    }

    public void setOpenScene(int openScene) {
        this.openScene = openScene;
    }
}

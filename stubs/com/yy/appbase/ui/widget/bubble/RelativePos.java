// Stand-in for the host app's bubble widget (com.yy.appbase.ui.widget.bubble): where a bubble sits
// next to its anchor (horizontal and vertical relation; vertical 2 is below).
package com.yy.appbase.ui.widget.bubble;

public class RelativePos {
    private int horizontalRelate;
    private int verticalRelate;

    public RelativePos(int horizontalRelate, int verticalRelate) {
        this.horizontalRelate = horizontalRelate;
        this.verticalRelate = verticalRelate;
    }

    public void setVerticalRelate(int verticalRelate) {
        this.verticalRelate = verticalRelate;
    }

    public int getVerticalRelate() {
        return verticalRelate;
    }
}

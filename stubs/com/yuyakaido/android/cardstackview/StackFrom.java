// Stand-in for the card stack library, which no registry here serves: the side the stack grows toward.
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    /**
     * The library offers more sides.
     */
    Bottom
}

// Stand-in for Mojang's com.mojang.blaze3d.platform.Window: a window handle only; no device is opened.
package com.mojang.blaze3d.platform;

public class Window {
    private final long handle;

    public Window(long handle) {
        this.handle = handle;
    }

    public long m_85439_() {
        return handle;
    }
}

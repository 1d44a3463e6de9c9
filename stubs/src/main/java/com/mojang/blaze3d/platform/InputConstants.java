// Stand-in for Mojang's com.mojang.blaze3d.platform.InputConstants: key types/keys by GLFW code; key state read from the Minecraft stand-in.
package com.mojang.blaze3d.platform;

import net.minecraft.client.Minecraft;

public class InputConstants {
    public static boolean m_84830_(long window, int key) {
        Minecraft mc = Minecraft.m_91087_();
        return mc != null && mc.m_91268_().m_85439_() == window && mc.isKeyDown(key);
    }

    public enum Type {
        KEYSYM;

        public Key getOrCreate(int code) {
            return new Key(code);
        }
    }

    public record Key(int value) {
        public int m_84873_() {
            return value;
        }
    }
}

package com.bytedance.sdk.openadsdk;

/** Stands in for the Pangle ad SDK's constants: video orientations. */
public final class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    private TTAdConstant() {
    }
}

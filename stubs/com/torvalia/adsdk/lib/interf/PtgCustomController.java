// Stand-in for the PTG ad SDK: the host's privacy controller (nothing to override here).
package com.torvalia.adsdk.lib.interf;

public abstract class PtgCustomController {
}

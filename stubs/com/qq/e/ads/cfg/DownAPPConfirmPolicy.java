// Stand-in for the GDT (Tencent ads) download-confirm policy.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}

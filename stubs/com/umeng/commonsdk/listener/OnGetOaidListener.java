// Stand-in for the Umeng common SDK's OAID callback.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onOaidGot(String oaid);
}

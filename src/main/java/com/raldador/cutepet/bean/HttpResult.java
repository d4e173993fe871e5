/*
 * Wraps one server reply as status, msg and a payload of type T, all read-only through getters.
 * Callers check isOk, which compares status with RequestException.REQUEST_SUCCESS, before they use
 * info.
 */
package com.raldador.cutepet.bean;

import com.raldador.cutepet.net.RequestException;

/**
 * The envelope of every server response: a status code, a message and the payload in info.
 */
public class HttpResult<T> {
    private int status;
    private String msg;
    private T info;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getInfo() {
        return info;
    }

    /**
     * Only status 0 is success; any other code, even with info present, is a failure.
     */
    public boolean isOk() {
        return status == RequestException.REQUEST_SUCCESS;
    }
}

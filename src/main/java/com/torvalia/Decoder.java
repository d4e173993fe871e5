/*
 * One-method interface. decode returns Object, so callers must cast the result.
 */
package com.torvalia;

/**
 * Turns a request's image into something to show, or null when it can't.
 */
public interface Decoder {
    Object decode(DecodeRequest request);
}

/*
 * One page of items of type T, plus a nullable flag for whether another page follows.
 */
package com.raldador.cutepet.bean.resp

data class PageResp<T> (var hasNextPage: Boolean?, var pageItems: List<T>?)

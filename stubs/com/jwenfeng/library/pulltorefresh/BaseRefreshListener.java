/*
 * Stand-in for com.jwenfeng.library.pulltorefresh (not served): what a pull asks for.
 */
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}

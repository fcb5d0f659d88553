// Stand-in for daimajia AndroidSwipeLayout's SwipeAdapterInterface (the served 1.2.0 is built on android.support).
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);
}

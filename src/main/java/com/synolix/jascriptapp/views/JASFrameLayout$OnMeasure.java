/*
 * Hook that JASFrameLayout calls with the raw width and height measure specs after measuring.
 */
package com.synolix.jascriptapp.views;

public interface JASFrameLayout$OnMeasure {
    void onMeasure(int i, int i2);
}

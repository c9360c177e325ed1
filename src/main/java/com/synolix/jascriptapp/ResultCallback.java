/*
 * Receives a fetch outcome: content on success, a message on error.
 */
package com.synolix.jascriptapp;

interface ResultCallback {
    void onSuccess(String result);
    void onError(String error);
}

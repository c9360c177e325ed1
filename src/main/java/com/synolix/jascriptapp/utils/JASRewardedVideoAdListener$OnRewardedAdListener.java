/*
 * Callback contract that receives an event code plus any event-specific values as varargs.
 */
package com.synolix.jascriptapp.utils;

interface JASRewardedVideoAdListener$OnRewardedAdListener {
    void onAdListener(int i, Object... objArr);
}

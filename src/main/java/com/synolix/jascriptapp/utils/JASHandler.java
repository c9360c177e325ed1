/*
 * Handler subclass that lets a caller plug in a MessageHandler after construction; each message
 * delivered to handleMessage goes to that hook first and then to the base Handler.
 */
package com.synolix.jascriptapp.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class JASHandler extends Handler {
    private MessageHandler messageHandler = null;

    public JASHandler() {
        super();
    }

    public JASHandler(Handler.Callback callback) {
        super(callback);
    }

    public JASHandler(Looper looper) {
        super(looper);
    }

    public JASHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    /**
     * Replaces any earlier hook; passing null turns forwarding off.
     */
    public void handleMessage(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    @Override
    public void handleMessage(Message msg) {

        if (messageHandler != null) {
            this.messageHandler.handleMesssage(msg);
        }

        super.handleMessage(msg);

    }

    public static interface MessageHandler {
        void handleMesssage(Message msg);
    }
}

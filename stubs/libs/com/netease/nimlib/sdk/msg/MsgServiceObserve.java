// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.MsgServiceObserve), written from the program's use.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets observers hear the messages of the logged-in account as they are sent.
 */
public class MsgServiceObserve {

    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();

    /**
     * @param register true to start hearing messages, false to stop
     */
    public synchronized void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (register) {
            if (!receiveObservers.contains(observer)) receiveObservers.add(observer);
        } else {
            receiveObservers.remove(observer);
        }
    }

    void notifyReceive(List<IMMessage> messages) {
        List<Observer<List<IMMessage>>> observers;
        synchronized (this) {
            observers = new ArrayList<>(receiveObservers);
        }
        for (Observer<List<IMMessage>> observer : observers) observer.onEvent(new ArrayList<>(messages));
    }
}

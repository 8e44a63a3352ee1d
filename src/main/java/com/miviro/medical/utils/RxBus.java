package com.miviro.medical.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post() hands an event to every current subscriber of its type; events are
 * not kept for later subscribers.
 */
public class RxBus {

    /**
     * volatile, so a thread that sees instance set also sees it fully built.
     */
    private static volatile RxBus instance;

    /**
     * Serialized so post() may be called from several threads at once; a bare PublishSubject must
     * not receive concurrent onNext calls.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus singleton() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Events of the given type, e.g. String.class for "login", "exist" and "finish_video".
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}

// Stand-in for Cobblemon's events: subscribers called on each emit.
package com.cobblemon.mod.common.api.events;

import com.cobblemon.mod.common.api.events.starter.StarterChosenEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class CobblemonEvents {
    public static final EventObservable<StarterChosenEvent> STARTER_CHOSEN = new EventObservable<>();

    public static final class EventObservable<T> {
        private final List<Consumer<T>> subscribers = new ArrayList<>();

        public void subscribe(Consumer<T> subscriber) {
            subscribers.add(subscriber);
        }

        /**
         * Runs subscribers in the order they subscribed, while Cobblemon's observables also sort
         * them by priority.
         */
        public void emit(T event) {
            subscribers.forEach(subscriber -> subscriber.accept(event));
        }
    }
}

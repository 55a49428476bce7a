package com.bumptech.glide.request.transition;

import com.bumptech.glide.load.DataSource;

/**
 * A shared {@link Transition} instance and a factory that always returns it.
 *
 * @param <R> The type of resource that will be set on the View.
 */
public class NoTransition<R> implements Transition<R> {
    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        @SuppressWarnings("unchecked")
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            // The cast is sound because NoTransition keeps no value of type R, so one instance
            // serves every R.
            return (Transition<R>) NO_TRANSITION;
        }
    }

    @SuppressWarnings("rawtypes")
    static final NoTransition<?> NO_TRANSITION = new NoTransition();

    @SuppressWarnings("rawtypes")
    private static final TransitionFactory<?> FACTORY = new NoTransitionFactory();

    @SuppressWarnings("unchecked")
    public static <R> Transition<R> get() {
        return (Transition<R>) NO_TRANSITION;
    }

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getFactory() {
        // Every caller gets the same factory instance, whatever R is.
        return (TransitionFactory<R>) FACTORY;
    }

    /**
     * Performs no animation and returns false, so the target sets the resource itself.
     */
    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        return false;
    }
}

/*
 * Keeps the single hook instance, created when the class loads, which ActivityFinder reaches
 * through getInstance() on every lookup.
 */
package io.zenvavik;

/**
 * The one ActivityFinderHook, whose beforeFind() ActivityFinder.currentActivity() calls before it
 * looks for the current activity. Nothing in the project depends on what beforeFind() does, so it
 * does nothing.
 */
final class ActivityFinderHook {

    private static final ActivityFinderHook INSTANCE = new ActivityFinderHook();

    private ActivityFinderHook() {
    }

    static ActivityFinderHook getInstance() {
        return INSTANCE;
    }

    void beforeFind() {
    }
}

package com.ixtatia.fusoko.xdmopf.symptom;

/**
 * Provides event handling for {@code TestItemPanel} events.
 *
 */
public interface GuidedTestListener {
    /**
     * Called when the test of the given {@code TestItemPanel} should be run.
     *
     * @param t the {@code TestItemPanel} that fired this event.
     */
    void runTest(TestItemPanel t);

    /**
     * Called when the given {@code TestItemPanel} is selected.
     *
     * @param t the {@code TestItemPanel} that fired this event.
     */
    void testSelected(TestItemPanel t);
}

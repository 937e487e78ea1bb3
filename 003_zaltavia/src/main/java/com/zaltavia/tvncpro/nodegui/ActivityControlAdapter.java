package com.zaltavia.tvncpro.nodegui;

/**
 * Implements the {@link ActivityControl} interface by delegating to an {@link OptionsState}.
 */
class ActivityControlAdapter implements ActivityControl {
    /**
     * The object whose running state is exposed.
     */
    final OptionsState owner;

    /**
     * Saves the object to delegate to.
     *
     * @param main the {@link OptionsState} instance.
     */
    ActivityControlAdapter(final OptionsState main) {
        owner = main;
    }

    /**
     * Returns whether the owner is currently running.
     *
     * @return {@link OptionsState#isRunning()}
     */
    public boolean isActive() {
        return owner.isRunning();
    }

    /**
     * Updates whether the owner is running or not.
     *
     * @param active {@code true} if the owner is running, {@code false} otherwise.
     */
    public void setActive(final boolean active) {
        owner.setRunning(active);
    }
}
